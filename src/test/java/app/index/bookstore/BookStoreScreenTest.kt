/*
 * Robolectric tests of the whole book store screen: its title indicator, the tab that toggles the
 * two gender pages, search, the cover header with its blurred copy, refresh, and the pager adapter
 * that picks a fragment for each position. setUp resets the globals, starts the loopback CoverHost
 * and puts ARouter in debug mode before each test. Reading preferences change through
 * Global.getInstance().put(ReadingPref(...)), and a short settle comes before titles, tab icon and
 * pages are checked. Positions 2 and 3 exist only after the pager has been moved there.
 */
package app.index.bookstore

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.global.Global
import app.index.BOY_COVER
import app.index.BOY_TITLES
import app.index.GIRL_COVER
import app.index.GIRL_TITLES
import app.index.cornerColour
import app.index.clearSingleton
import app.index.openBookStore
import app.index.resetGlobals
import app.index.settle
import app.index.shownTexts
import android.graphics.drawable.BitmapDrawable
import bookstore.index.adapter.BookstoreTabsAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import common.service.ServiceHub
import coverhost.CoverHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookStoreScreenTest {

    @Before
    fun setUp() {
        resetGlobals()
        CoverHost.start()
        ARouter.openDebug()
    }

    private fun titles(fragment: BookStoreFragment) = shownTexts(fragment.indicator)

    private fun page(fragment: BookStoreFragment, position: Int) =
        fragment.pagerAdapter.getFragment(position) as BookStorePage

    private fun firstBook(page: BookStorePage) =
        page.recyclerView.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Advances the main looper's clock by the given time and runs the tasks due within it. The
     * refresh test uses this to step across the refresh delay.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startsOnTheBookstoreWithFourTitles() {
        val fragment = openBookStore()
        assertEquals(listOf("男生", "女生", "精选", "频道"), titles(fragment))
        assertEquals(0, fragment.viewPager.currentItem)
        assertEquals(BOY_TITLES[0], firstBook(page(fragment, 0)))
        assertFalse(fragment.isNightMode())
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeFollowsTheSkin() {
        assertTrue(openBookStore().isNightMode())
    }

    @Test
    fun searchTapRoutesToSearch() {
        openBookStore().searchView.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/search/my_search"))
    }

    @Test
    fun tabTogglesTheFirstTwoPagesAndShowsItsState() {
        val fragment = openBookStore()
        // Each tap flips between positions 0 and 1, and the tab is selected exactly while position
        // 1 is shown.
        fragment.tab.performClick()
        assertEquals(1, fragment.viewPager.currentItem)
        assertTrue(fragment.tab.isSelected)
        fragment.tab.performClick()
        assertEquals(0, fragment.viewPager.currentItem)
        assertFalse(fragment.tab.isSelected)
    }

    @Test
    fun titleTapSelectsItsPageAndMarksIt() {
        val fragment = openBookStore()
        // The indicator's one child is its navigator, whose children are the title views in page
        // order.
        val navigator = fragment.indicator.getChildAt(0) as ViewGroup
        navigator.getChildAt(2).performClick()
        assertEquals(2, fragment.viewPager.currentItem)
        assertTrue(navigator.getChildAt(2).isSelected)
        assertFalse(navigator.getChildAt(0).isSelected)
    }

    @Test
    fun shownPageShowsItsCoverAndBlurredCopyAndDropsAnotherPagesCover() {
        val fragment = openBookStore()
        settle(10000) { fragment.coverBackground.background is BitmapDrawable }
        assertEquals(BOY_COVER, cornerColour(fragment.coverImage.drawable))
        val background = (fragment.coverBackground.background as BitmapDrawable).bitmap
        // The width is a quarter of a 60 px cover width, 60 / 4 = 15. Pixel (7, 10) is compared
        // with alpha masked off by 0xFFFFFF.
        assertEquals(60 / 4, background.width)
        assertEquals(BOY_COVER, background.getPixel(7, 10) and 0xFFFFFF)

        // Page 1's cover arrives while page 0 is current and must be dropped, so the header keeps
        // BOY_COVER.
        fragment.loadCover(page(fragment, 1).coverUrl!!, page(fragment, 1))
        settle(1000)
        assertEquals(BOY_COVER, cornerColour(fragment.coverImage.drawable))

        fragment.viewPager.currentItem = 1
        settle(10000) { cornerColour(fragment.coverImage.drawable) == GIRL_COVER }
        assertEquals(GIRL_COVER, cornerColour(fragment.coverImage.drawable))
    }

    @Test
    fun refreshScrollsAScrolledPageUpElseSpinsAndRefreshesLater() {
        val fragment = openBookStore()
        val page = page(fragment, 0)
        // After scrolling 200 px down the list can scroll up, so refreshCurrentPage only scrolls
        // back to the top and never spins.
        page.recyclerView.scrollBy(0, 200)
        assertTrue(page.recyclerView.canScrollVertically(-1))
        fragment.refreshCurrentPage()
        idleFor(2000)
        assertFalse(page.recyclerView.canScrollVertically(-1))
        assertFalse(page.refreshLayout.isRefreshing)

        // Back at the top, a second call spins at once for 500 ms. The spinner is still on after
        // 499 ms and off after one more, with a new adapter in place.
        val adapter = page.recyclerView.adapter
        fragment.refreshCurrentPage()
        assertTrue(page.refreshLayout.isRefreshing)
        idleFor(499)
        assertTrue(page.refreshLayout.isRefreshing)
        idleFor(1)
        assertFalse(page.refreshLayout.isRefreshing)
        assertNotSame(adapter, page.recyclerView.adapter)
    }

    @Test
    fun girlPreferenceReversesTitlesTabAndFirstTwoPages() {
        val fragment = openBookStore()
        val boyPage = page(fragment, 0)
        // The girl preference reverses the first two titles and recolours the tab icon. It also
        // rebuilds page 0 as a new fragment and moves the boy page to position 1.
        Global.getInstance().put(ReadingPref(2, 2))
        settle(300)
        assertEquals(listOf("女生", "男生", "精选", "频道"), titles(fragment))
        assertEquals(0xE85A9B, cornerColour(fragment.tab.drawable))
        val girlPage = page(fragment, 0)
        assertNotSame(boyPage, girlPage)
        assertEquals(GIRL_TITLES[0], firstBook(girlPage))
        assertEquals(BOY_TITLES[0], firstBook(page(fragment, 1)))

        // Putting the same preference again must keep page 0 as the very same fragment.
        Global.getInstance().put(ReadingPref(2, 2))
        settle(300)
        assertSame(girlPage, page(fragment, 0))

        Global.getInstance().put(ReadingPref(1, 1))
        settle(300)
        assertEquals(listOf("男生", "女生", "精选", "频道"), titles(fragment))
        assertEquals(0x3D7EE0, cornerColour(fragment.tab.drawable))
        assertEquals(BOY_TITLES[0], firstBook(page(fragment, 0)))
    }

    @Test
    fun getItemSwapsTheGenderPagesForTypesOtherThanZeroAndOne() {
        val adapter = openBookStore().pagerAdapter
        // There is no settle between put and getItem, so the types reflect the preference at the
        // moment getItem is called.
        fun types() = listOf(0, 1).map { adapter.getItem(it).requireArguments().getInt("type") }
        assertEquals(listOf(0, 1), types())
        // A second field of 0 keeps the types as 0, 1, and a second field of 3 swaps them to 1, 0.
        // The first field is 1 both times.
        Global.getInstance().put(ReadingPref(1, 0))
        assertEquals(listOf(0, 1), types())
        Global.getInstance().put(ReadingPref(1, 3))
        assertEquals(listOf(1, 0), types())
    }

    @Test
    fun pagesTwoAndThreeComeFromTheServiceAndAreEmptyWithoutIt() {
        val fragment = openBookStore()
        fragment.viewPager.setCurrentItem(3, false)
        settle(300)
        assertEquals(BOY_TITLES[0], firstBook(page(fragment, 2)))
        assertTrue(fragment.pagerAdapter.getFragment(3) is GenderTabFragment)

        // Once ServiceHub's services are cleared, an adapter created afterwards returns plain
        // Fragment instances for positions 2 and 3.
        clearSingleton(ServiceHub.getInstance(), "services")
        val withoutService = BookstoreTabsAdapter(fragment)
        assertSame(Fragment::class.java, withoutService.getItem(2).javaClass)
        assertSame(Fragment::class.java, withoutService.getItem(3).javaClass)
    }

    private fun genderTab(): GenderTabFragment {
        val fragment = openBookStore()
        fragment.viewPager.setCurrentItem(3, false)
        settle(300)
        return fragment.pagerAdapter.getFragment(3) as GenderTabFragment
    }

    private fun slotIcon(tab: GenderTabFragment, id: Int) =
        cornerColour(tab.requireView().findViewById<ImageView>(id).drawable)

    @Test
    fun genderTabSlotsShowMaleThenFemale() {
        val tab = genderTab()
        // In the default slots, iv_gender_boy shows 0x3D7EE0 and iv_gender_girl shows 0xE85A9B.
        // These are the tab icon's colours under ReadingPref(1, 1) and ReadingPref(2, 2).
        assertEquals(listOf("我是男生", "我是女生"), shownTexts(tab.tabContainer))
        assertEquals(0x3D7EE0, slotIcon(tab, R.id.iv_gender_boy))
        assertEquals(0xE85A9B, slotIcon(tab, R.id.iv_gender_girl))
    }

    @Test
    fun storedGirlPreferenceSwapsTheGenderTabSlotsAndPages() {
        // The preference is stored before the screen opens, so the gender tab is built with it.
        Global.getInstance().put(ReadingPref(2, 1))
        val tab = genderTab()
        assertEquals(listOf("我是女生", "我是男生"), shownTexts(tab.tabContainer))
        // The slot ids stay the same, but their texts swap and their icons take 0xB03070 and
        // 0x1F4FA0, neither of which is a default colour.
        assertEquals(0xB03070, slotIcon(tab, R.id.iv_gender_boy))
        assertEquals(0x1F4FA0, slotIcon(tab, R.id.iv_gender_girl))
        // The shown inner page is the resumed BookStorePage among the tab's child fragments.
        val shown = tab.childFragmentManager.fragments.filterIsInstance<BookStorePage>().first { it.isResumed }
        assertEquals(GIRL_TITLES[0], firstBook(shown))
    }

    @Test
    fun genderSlotTapsShowTheirPageAndMarkTheTab() {
        val tab = genderTab()
        val item = tab.tabContainer.getChildAt(0)
        // The girl slot moves the inner pager to 1 and clears the first container item's
        // selection. The boy slot restores position 0 and the selection.
        tab.requireView().findViewById<ViewGroup>(R.id.girl_layout).performClick()
        assertEquals(1, tab.viewPager.currentItem)
        assertFalse(item.isSelected)
        tab.requireView().findViewById<ViewGroup>(R.id.boy_layout).performClick()
        assertEquals(0, tab.viewPager.currentItem)
        assertTrue(item.isSelected)
    }
}
