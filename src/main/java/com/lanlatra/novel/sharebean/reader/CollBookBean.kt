/*
 * Shelf book record; all fields have defaults, so CollBookBean("x") sets only bookId.
 */
package com.lanlatra.novel.sharebean.reader

class CollBookBean(
    var bookId: String = "",
    var title: String = "",
    var author: String = "",
    var cover: String = "",
    var intro: String = "",
    var category: String = "",
    var wordNum: Int = 0,
    var score: Float = 0f
) : BookShelfItem()
