/*
 * Shelf folder: a title and its books, both null until set.
 */
package com.lanlatra.novel.sharebean.reader

class BookshelfDir : BookShelfItem() {
    var title: String? = null
    var books: ArrayList<CollBookBean>? = null
}
