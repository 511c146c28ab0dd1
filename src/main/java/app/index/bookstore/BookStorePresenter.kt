/*
 * Drives the bookstore pager for BookStoreFragment. bindView subscribes to ReadingPref events,
 * loads the tab titles, attaches the adapter and page listener, and then builds the indicator
 * navigator from those titles, so the titles must be loaded first. A change in the preference's
 * gender flips the reversed state, reloads the titles, clears cached pages and refreshes the
 * navigator and toggle tab. unregisterPrefListener ends the subscription on teardown.
 */
package app.index.bookstore

import android.view.View
import androidx.viewpager.widget.ViewPager
import basic.event.EventBus
import basic.mvp.BasePresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import common.indicator.bindViewPager
import common.indicator.setupNavigator
import h.a.a.a.d.c.a_2

class BookStorePresenter(private val fragment: BookStoreFragment) :
    BasePresenter<BookStoreFragment>(fragment),
    EventBus.EventSubscriber<ReadingPref> {

    private val tabTitles: ArrayList<String> = ArrayList()
    /**
     * True when the reading preference gender is 2. It selects the reversed title array and the
     * tab's reversed look.
     */
    private var reversed: Boolean = false
    private val genderIcons: ArrayList<Int> = ArrayList()
    private val genderValues: ArrayList<Int> = ArrayList()
    private var navigator: a_2? = null

    init {
        genderIcons.add(R.drawable.ic_index_bookstore_gender_boy)
        genderIcons.add(R.drawable.ic_index_bookstore_gender_girl)
        genderValues.add(1)
        genderValues.add(2)
    }

    override fun bindView() {
        EventBus.getInstance().register(ReadingPref::class.java, this, true)
        loadTabTitles()
        setupPager()
        fragment.searchView.setOnClickListener {
            ARouter.getInstance().build("/search/my_search").navigation(context)
        }
        val indicator = view.indicator
        // Only position 1 shows the toggle tab as selected; every other position shows it
        // unselected.
        indicator.bindViewPager(view.viewPager) { position ->
            setTabSelected(position == 1)
        }
        navigator = indicator.setupNavigator(tabTitles) { index ->
            fragment.viewPager.currentItem = index
        }
        view.tab.setOnClickListener(PageToggleListener(view))
    }

    fun unregisterPrefListener() {
        EventBus.getInstance().unregister(ReadingPref::class.java, this)
    }

    fun refreshCurrentPage() {
        val current = fragment.pagerAdapter.currentFragment
        if (current is BookStorePage && current.isPageReady()) {
            val recyclerView = current.recyclerView
            // A list that is scrolled down first scrolls back to the top. Only a list already at
            // the top starts a refresh, with the spinner shown at once and RefreshRunnable posted
            // 500 ms later.
            if (recyclerView.canScrollVertically(-1)) {
                recyclerView.smoothScrollToPosition(0)
            } else {
                current.refreshLayout.setRefreshing(true)
                postDelayed(RefreshRunnable(current), 500)
            }
        }
    }

    fun setTabSelected(selected: Boolean) {
        view.tab.updateTab(reversed, selected)
    }

    fun setupPager() {
        val viewPager = fragment.viewPager
        viewPager.setAdapter(fragment.pagerAdapter)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                val page = fragment.pagerAdapter.getFragment(position)
                if (page is BookStorePage) {
                    val cover = page.coverUrl
                    if (cover != null) {
                        fragment.loadCover(cover, page)
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun loadTabTitles() {
        val titles = if (!reversed) {
            context.resources.getStringArray(R.array.book_store_tab_titles).toList()
        } else {
            context.resources.getStringArray(R.array.book_store_tab_titles_reversal).toList()
        }
        // The list is refilled in place, so tabTitles stays the same list object that bindView
        // passed to setupNavigator.
        tabTitles.clear()
        tabTitles.addAll(titles)
    }

    override fun onReadingPrefChanged(prefs: ReadingPref?) {
        // A null preference, or any gender other than 2, counts as not reversed. The block below
        // runs only when this value flips, so repeated events with the same gender do nothing.
        val isReversed = prefs?.gender == 2
        if (reversed != isReversed) {
            genderIcons.reverse()
            genderValues.reverse()
            reversed = isReversed
            view.pagerAdapter.clearCachedPages()
            loadTabTitles()
            navigator?.a()
            // Re-applies the tab look with the new reversed value, treating page 1 as selected,
            // the same way the pager callback does.
            setTabSelected(view.viewPager.currentItem == 1)
        }
    }

    class PageToggleListener(private val fragment: BookStoreFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // Switches between the two pages: 0 goes to 1, and 1 or any other index goes to 0.
            val target = if (fragment.viewPager.currentItem == 0) 1 else 0
            fragment.viewPager.currentItem = target
        }
    }
}
