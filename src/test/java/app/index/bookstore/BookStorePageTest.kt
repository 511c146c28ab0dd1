/*
 * Robolectric tests of the book store's list pages, drawn with native graphics so cover and blur
 * pixels can be read back. setUp resets the globals, starts the loopback CoverHost and puts
 * ARouter in debug mode before each test. Most tests open the book store and take a page from its
 * pager adapter. Others build an IndexAdapter, a BookStorePage or a GlideImageOptions inside a
 * bare FragmentActivity. Taps are checked by the route path in the latest toast.
 */
package app.index.bookstore

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.index.BOY_COVER
import app.index.BOY_TITLES
import app.index.GIRL_TITLES
import app.index.cornerColour
import app.index.openBookStore
import app.index.resetGlobals
import app.index.settle
import app.index.bookstore.callback.BookStorePageCallback
import basic.image.GlideImageOptions
import bookstore.index.adapter.IndexAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import coverhost.CoverHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookStorePageTest {

    @Before
    fun setUp() {
        resetGlobals()
        CoverHost.start()
        ARouter.openDebug()
    }

    private fun page(position: Int) = openBookStore().pagerAdapter.getFragment(position) as BookStorePage

    @Test
    fun pagesListTheirGenderBooksFirstRowLargeWithStars() {
        val fragment = openBookStore()
        // Position 0 must list BOY_TITLES and position 1 GIRL_TITLES. On each page the first book
        // uses the large first layout and the second uses the heat layout, so child 1 shows
        // titles[1].
        for ((position, titles) in listOf(BOY_TITLES, GIRL_TITLES).withIndex()) {
            val list = (fragment.pagerAdapter.getFragment(position) as BookStorePage).recyclerView
            val adapter = list.adapter as IndexAdapter
            assertEquals(titles, adapter.items.map { it.title })
            assertEquals(R.layout.item_index_bookstore_finalv3_first, adapter.getItemViewType(0))
            assertEquals(R.layout.item_index_bookstore_heat, adapter.getItemViewType(1))
            assertEquals(titles[1], list.getChildAt(1).findViewById<TextView>(R.id.tv_name).text)
        }
        val first = (fragment.pagerAdapter.getFragment(0) as BookStorePage).recyclerView.getChildAt(0)
        assertEquals(BOY_TITLES[0], first.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(4.5f, first.findViewById<Star>(R.id.starView).rating)
    }

    @Test
    fun heatRowTapRoutesToBookDetail() {
        page(0).recyclerView.getChildAt(1).performClick()
        // Child 1 is a heat row, and its tap must name the book-detail route.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/bookstore/book_detail"))
    }

    @Test
    fun coversShowTheDefaultLineUntilTheyArriveFromTheCoverHost() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // A cover no earlier load has cached, so that it arrives later.
        val book = SimpleNovelBean().apply { cover = "http://127.0.0.1:8731/c1.png?${System.nanoTime()}" }
        val adapter = IndexAdapter(listOf(book))
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        val cover = row.getView<ImageView>(R.id.iv_cover)
        // This is checked right after binding: until the image arrives, the cover holds a plain
        // ColorDrawable of 0xFFE0E0E0.
        assertEquals(0xFFE0E0E0.toInt(), (cover.drawable as ColorDrawable).color)
        // The test allows up to 10000 ms for cornerColour to find a colour in the drawable, and
        // c1.png must then show BOY_COVER.
        settle(10000) { cornerColour(cover.drawable) != null }
        assertEquals(BOY_COVER, cornerColour(cover.drawable))
    }

    @Test
    fun pullingDownRefreshesThePageAndStopsTheSpinner() {
        val page = page(0)
        val adapter = page.recyclerView.adapter
        val layout = page.refreshLayout
        val time = SystemClock.uptimeMillis()
        // All events share one down time, so the layout reads them as a single gesture.
        fun touch(action: Int, y: Float) =
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Thirty 20 px moves take the finger from y = 10 to 600, a 590 px drag that must start a
        // refresh on release.
        for (y in 20..600 step 20) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 600f)
        assertTrue(layout.isRefreshing)
        // The spinner's move ends as the screen is drawn, which Robolectric doesn't do: end it here.
        ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd")
        // Once the animation end is delivered, the refresh has already run: a new adapter is set
        // and the spinner is off.
        assertNotSame(adapter, page.recyclerView.adapter)
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun aPageWithNoBooksHandsNoCoverIn() {
        val covers = ArrayList<String>()
        val callback = object : BookStorePageCallback {
            override fun loadCover(url: String, page: BookStorePage) {
                covers.add(url)
            }

            override fun isNightMode() = false
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Type 2 gets a recording callback, and the page must list nothing, expose no coverUrl and
        // never ask for a cover.
        val empty = BookStorePage.create(2, callback)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, empty).commitNow()
        assertEquals(0, empty.recyclerView.adapter!!.itemCount)
        assertNull(empty.coverUrl)
        assertEquals(emptyList<String>(), covers)
    }

    @Test
    fun catalogueHoldsColumnsForEachGender() {
        // Gender 1 has two columns, and gender 2's books across all its columns equal GIRL_TITLES.
        // Gender 3 yields an empty list.
        assertEquals(listOf("热血推荐", "完本精选"), BookStoreColumn.getColumn(1).map { it.title })
        assertEquals(GIRL_TITLES, BookStoreColumn.getColumn(2).flatMap { it.books }.map { it.title })
        assertEquals(8.5f, BookStoreColumn.getColumn(1)[0].books[0].score)
        assertEquals(emptyList<BookStoreColumn>(), BookStoreColumn.getColumn(3))
    }

    @Test
    fun blurSamplesDownAndSoftensAnEdge() {
        val picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 40) picture.setPixel(x, y, if (x < 20) Color.BLACK else Color.WHITE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        GlideImageOptions.of(picture).apply {
            setBlur(3, 4, 1)
            into(view)
        }.onResourceReady(null, picture, null, null, true)
        settle(5000) { view.background is BitmapDrawable }
        val blurred = (view.background as BitmapDrawable).bitmap
        // The edge at x = 20 of the 40 px picture lands at x = 5 of the 10 px result, since 40 / 4
        // = 10. Columns 0 and 9 stay pure black and white, while (5, 5) must be a grey whose red
        // channel lies strictly between 0 and 255.
        assertEquals(10, blurred.width)
        assertEquals(Color.BLACK, blurred.getPixel(0, 5))
        assertEquals(Color.WHITE, blurred.getPixel(9, 5))
        val edge = Color.red(blurred.getPixel(5, 5))
        assertTrue("edge $edge", edge in 1..254)
    }
}
