package com.lanlatra.novel.sharebean.reader

/** An entry on the bookshelf: a book or a folder of books. */
open class BookShelfItem
