/*
 * Supplies the four bookstore tab pages to a pager. Pages 0 and 1 are BookStorePage instances
 * whose order depends on the saved ReadingPref type. Pages 2 and 3 come from BookStoreService.
 * clearCachedPages drops only the first two cached pages, so the next getItem calls rebuild them
 * in the order the current preference gives.
 */
package bookstore.index.adapter

import androidx.fragment.app.Fragment
import app.core.adapter.BaseFragmentPagerAdapter
import app.core.global.Global
import app.index.bookstore.BookStoreFragment
import app.index.bookstore.BookStorePage
import app.service.BookStoreService
import com.lanlatra.novel.sharebean.ReadingPref
import common.service.ServiceHub

class BookstoreTabsAdapter(private val fragment: BookStoreFragment) :
    BaseFragmentPagerAdapter(fragment) {

    private val service = ServiceHub.getInstance().getService(BookStoreService::class.java)

    override val pageCount: Int
        get() = 4

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0, 1 -> {
                // A missing ReadingPref or a null type counts as 1.
                val type = Global.getInstance().get(ReadingPref::class.java)?.type ?: 1
                // Types 0 and 1 give the same order, with position 0 as page type 0. Any other
                // value swaps them: with type 2, position 0 gets type 1 and position 1 gets type
                // 0.
                if (type != 1 && type != 0) {
                    if (position == 0) {
                        BookStorePage.create(1, fragment)
                    } else {
                        BookStorePage.create(0, fragment)
                    }
                } else if (position == 0) {
                    BookStorePage.create(0, fragment)
                } else {
                    BookStorePage.create(1, fragment)
                }
            }
            // A missing service, a null result or an out-of-range position falls through to an
            // empty Fragment.
            2 -> {
                service?.getBookStorePage(0, true)
            }

            3 -> {
                service?.getBookStoreFragment()
            }
            else -> null
        } ?: Fragment()
    }



    /**
     * 清除前两个缓存的页面 [BookStorePage] 并通知刷新
     */
    override fun clearCachedPages() {
        val fragments = mFragments ?: return
        val transaction = mFm.beginTransaction()
        for (i in 0 until count) {
            // Only slots 0 and 1 are cleared, so the service pages at 2 and 3 stay cached.
            if (i == 0 || i == 1) {
                fragments[i]?.also {
                    // The slot is nulled so that the pager has to create a new page there; the old
                    // fragment is added to mRecycled and removed in the same transaction.
                    fragments[i] = null
                    mRecycled.add(it)
                    transaction.remove(it)
                }
            }
        }
        // The commit runs synchronously before notifyDataSetChanged, so the fragments are already
        // removed when the pager asks for items again.
        transaction.commitNowAllowingStateLoss()
        notifyDataSetChanged()
    }

}
