/*
 * Turns word counts into Chinese labels.
 */
package app.core.util

object FormatUtils {
    /** 8000 -> "8000字", 125000 -> "12.5万字". */
    fun formatWordNum(wordNum: Int): String {
        if (wordNum < 10000) {
            return "${wordNum}字"
        }
        // Integer division drops the hundreds first: 125999 gives 125, then 12.5; 120000 gives
        // 12.0, printed as 12万字.
        val tenThousands = wordNum / 1000 / 10.0
        return if (tenThousands % 1 == 0.0) "${tenThousands.toInt()}万字" else "${tenThousands}万字"
    }
}
