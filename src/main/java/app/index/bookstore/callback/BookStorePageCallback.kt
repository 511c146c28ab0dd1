/*
 * Page callbacks: receive a page's first cover and answer whether night mode is on.
 */
package app.index.bookstore.callback

import app.index.bookstore.BookStorePage

interface BookStorePageCallback {
    fun loadCover(url: String, page: BookStorePage)

    fun isNightMode(): Boolean
}
