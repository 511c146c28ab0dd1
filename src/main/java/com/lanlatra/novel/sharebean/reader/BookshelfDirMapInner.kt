/*
 * Folder definition that is queried by book id.
 */
package com.lanlatra.novel.sharebean.reader

/** A user's folder: its title and the ids of its books. */
class BookshelfDirMapInner(private val title: String, private val bookIds: Set<String>) {

    fun getTitle(): String = title

    /**
     * An exact set lookup on the id.
     */
    fun contains(bookId: String): Boolean = bookId in bookIds
}
