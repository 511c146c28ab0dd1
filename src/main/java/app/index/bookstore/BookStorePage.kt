/*
 * Bookstore page for one gender. When the view is created, and again on every pull-to-refresh, it
 * reads that gender's columns from the catalogue and shows all their books as one list. It then
 * hands the first book's cover to its callback, if it has one.
 */
package app.index.bookstore

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.index.bookstore.callback.BookStorePageCallback
import basic.fragment.BaseFragment
import bookstore.index.adapter.IndexAdapter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import viewfinder.lazyFindViewById

/** One gender's books: type 0 is the boy page, 1 the girl page. */
class BookStorePage : BaseFragment(R.layout.fragment_index_bookstore_page) {

    /**
     * Looked up on each access, so it is only valid while the view exists.
     */
    val recyclerView: RecyclerView by lazyFindViewById(R.id.recyclerView)

    val refreshLayout: SwipeRefreshLayout by lazyFindViewById(R.id.refreshLayout)

    /**
     * The first book's cover after the latest refresh, or null when the catalogue is empty.
     */
    var coverUrl: String? = null

    /**
     * Held only by this instance and not in arguments, so a page the framework recreates has no
     * callback.
     */
    private var callback: BookStorePageCallback? = null

    /**
     * True from view creation until view destruction, the only span in which refresh can run.
     */
    fun isPageReady(): Boolean = view != null

    override fun initViews() {
        super.initViews()
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshLayout.setOnRefreshListener { refresh() }
        refresh()
    }

    fun refresh() {
        // type 0 or 1 becomes gender 1 or 2 for the catalogue.
        val gender = requireArguments().getInt(KEY_TYPE) + 1
        // Columns are flattened in order, so column boundaries are not kept.
        val books = BookStoreColumn.getColumn(gender).flatMap { it.books }
        // Each refresh installs a new adapter.
        recyclerView.adapter = IndexAdapter(books)
        coverUrl = books.firstOrNull()?.cover
        coverUrl?.let { callback?.loadCover(it, this) }
        // Stops the spinner whether refresh came from the swipe or from initViews.
        refreshLayout.isRefreshing = false
    }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * type goes into arguments so it survives recreation; the callback does not.
         */
        fun create(type: Int, callback: BookStorePageCallback?): BookStorePage = BookStorePage().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            this.callback = callback
        }
    }
}
