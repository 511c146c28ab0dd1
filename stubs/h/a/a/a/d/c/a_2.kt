// Stand-in for MagicIndicator's title navigator, under the name the presenter imports:
// a row of title views built from the list; a() rebuilds them, the selected one is marked.
package h.a.a.a.d.c

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

class a_2(context: Context, private val titles: List<String>, private val onClick: (Int) -> Unit) :
    LinearLayout(context) {

    private var selected = 0

    init {
        a()
    }

    fun a() {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                textSize = 16f
                setPadding(24, 12, 24, 12)
                setOnClickListener { onClick(index) }
            })
        }
        onPageSelected(selected)
    }

    fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                isSelected = i == position
                setTextColor(if (isSelected) Color.rgb(0xD8, 0x43, 0x15) else Color.DKGRAY)
                typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
