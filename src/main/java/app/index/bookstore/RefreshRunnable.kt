/*
 * Runnable that reloads one bookstore page when run, for posting later.
 */
package app.index.bookstore

class RefreshRunnable(private val page: BookStorePage) : Runnable {
    override fun run() {
        page.refresh()
    }
}
