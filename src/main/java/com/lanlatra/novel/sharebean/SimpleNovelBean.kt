/*
 * Plain book record filled from the catalogue; Serializable, so it can travel in a Bundle or
 * Intent.
 */
package com.lanlatra.novel.sharebean

import java.io.Serializable

class SimpleNovelBean : Serializable {
    var bookId: String = ""
    var title: String = ""
    var author: String = ""
    var cover: String = ""
    var intro: String = ""
    var category: String = ""
    var wordNum: Int = 0
    var score: Float = 0f
    /** Stars, 0 to 5. */
    var mark: Float = 0f
}
