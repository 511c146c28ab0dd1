/*
 * Robolectric tests of the book store's row adapters and binders, each checked on one bound row. A
 * row is made through the adapter or binder under test. Its text fields are then read by id in a
 * fixed order against expected strings, its star rating against the book's mark, and its tap
 * against the book-detail route in the latest toast. The two books differ in every field, so a row
 * bound to the wrong one fails. The last test pins the FormatUtils word-count strings that the
 * rows repeat.
 */
package bookstore.index.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.core.adapter.BaseViewHolder
import app.core.util.FormatUtils
import app.index.resetGlobals
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BookAdaptersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is only a parent for inflating rows and is never attached or laid out.
     */
    private val parent = FrameLayout(context)

    /**
     * mark feeds the star views and score the printed number, so the 4.5 and 8.5 checked below
     * both come from the second book.
     */
    private val books = listOf(
        SimpleNovelBean().apply { bookId = "x1"; title = "甲"; author = "张三"; category = "玄幻"; intro = "一"; wordNum = 8000; score = 7.5f; mark = 3f },
        SimpleNovelBean().apply { bookId = "x2"; title = "乙"; author = "李四"; category = "都市"; intro = "二"; wordNum = 125000; score = 8.5f; mark = 4.5f }
    )

    @Before
    fun setUp() {
        resetGlobals()
        ARouter.openDebug()
    }

    /** Binds a row as a banner does: its positions run one ahead of the books, so 2 is the second book. */
    private fun <VH : RecyclerView.ViewHolder> row(adapter: RecyclerView.Adapter<VH>, position: Int = 2): View {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun texts(row: View, vararg ids: Int) = ids.map { row.findViewById<TextView>(it).text.toString() }

    private fun assertTapOpensBook(row: View) {
        row.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/bookstore/book_detail"))
    }

    @Test
    fun recommendBannerBindsTheBookAndItsColumn() {
        // Gender 1 shows the column title 热血推荐, the first column that getColumn(1) names, and
        // 125000 words print as 12.5万字.
        val row = row(RecommendBannerAdapter(1, books))
        assertEquals(
            listOf("乙", "二", "8.5分", "热血推荐", "李四", "都市", "12.5万字"),
            texts(row, R.id.tv_title, R.id.tv_intro, R.id.tv_score, R.id.tv_column_title, R.id.tv_author, R.id.tv_category, R.id.tv_wordnum)
        )
        assertEquals(4.5f, row.findViewById<Star>(R.id.starView).rating)
        assertTapOpensBook(row)
    }

    @Test
    fun recommendBannerPicksItsPaletteByGender() {
        // A row is bound before cachedColors is read by reflection. Genders 1 and 2 start with
        // different colours, and gender 2's list holds four.
        fun palette(gender: Int) = RecommendBannerAdapter(gender, books).also { row(it) }
            .let { ReflectionHelpers.getField<List<Int>>(it, "cachedColors") }
        assertEquals(0xFFBFBB61.toInt(), palette(1)[0])
        assertEquals(0xFFC1B060.toInt(), palette(2)[0])
        assertEquals(4, palette(2).size)
    }

    @Test
    fun hotBannerShowsWholeTenThousands() {
        // This banner prints whole ten-thousands with a space, giving 12 万字 for 125000, and shows
        // the score without 分.
        val row = row(HotBannerAdapter(books))
        assertEquals(
            listOf("乙", "8.5", "李四", "都市", "12 万字"),
            texts(row, R.id.tv_title, R.id.tv_score, R.id.tv_author, R.id.book_type, R.id.book_number)
        )
        assertEquals(4.5f, row.findViewById<Star>(R.id.starView).rating)
        assertTapOpensBook(row)
    }

    @Test
    fun recommend5BindsTheBook() {
        val row = row(Recommend5Adapter(1, books))
        assertEquals(
            listOf("乙", "都市", "二", "李四", "8.5", "12.5万字"),
            texts(row, R.id.tv_name, R.id.tv_category, R.id.tv_intro, R.id.tv_author, R.id.tv_score, R.id.tv_wordnum)
        )
        assertEquals(4.5f, row.findViewById<Star>(R.id.starView).rating)
        assertTapOpensBook(row)
    }

    /**
     * Inflates a layout straight into a BaseViewHolder, with no adapter, for a binder to fill.
     */
    private fun holder(layout: Int) = BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))

    /**
     * After reset, a 0xFFE0E0E0 ColorDrawable must sit behind the cover and the row must no longer
     * take taps.
     */
    private fun assertReset(holder: BaseViewHolder) {
        assertEquals(0xFFE0E0E0.toInt(), (holder.itemView.findViewById<View>(R.id.iv_cover).background as ColorDrawable).color)
        assertFalse(holder.itemView.isClickable)
    }

    @Test
    fun freeBookBinderBindsAndResetsARecommend5Row() {
        val holder = holder(R.layout.item_index_bookstore_recommend5)
        val binder = FreeBookBinder()
        binder.bind(holder, books[0])
        assertEquals(listOf("甲", "张三", "7.5分"), texts(holder.itemView, R.id.tv_name, R.id.tv_author, R.id.tv_score))
        assertTapOpensBook(holder.itemView)
        binder.reset(holder)
        assertReset(holder)
    }

    @Test
    fun newBookBinderBindsAndResetsABookshelfRow() {
        val holder = holder(R.layout.item_bookshelf_recommend)
        val binder = NewBookBinder()
        binder.bind(holder, books[0])
        // 8000 words stay below ten thousand and print as 8000字.
        assertEquals(
            listOf("甲", "7.5分", "张三", "一", "玄幻", "8000字"),
            texts(holder.itemView, R.id.tv_title, R.id.tv_score, R.id.tv_author, R.id.tv_intro, R.id.tv_category, R.id.tv_wordnum)
        )
        assertTapOpensBook(holder.itemView)
        binder.reset(holder)
        assertReset(holder)
    }

    @Test
    fun shelfRecommendBindsACollectedBookAndTapSendsIt() {
        val book = CollBookBean(bookId = "c9", title = "丙", author = "王五", intro = "三", category = "历史", wordNum = 2030000, score = 9f)
        // With a blank book at position 0, binding position 1 shows that the adapter reads the
        // item at the given index.
        val adapter = ShelfRecommendAdapter().apply { items = listOf(CollBookBean(), book) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(
            listOf("丙", "9.0分", "三", "王五", "历史", "203万字"),
            texts(holder.itemView, R.id.tv_title, R.id.tv_score, R.id.tv_intro, R.id.tv_author, R.id.tv_category, R.id.tv_wordnum)
        )
        // The bound book itself, not a copy, is kept as the row's tag. 2030000 words give 203万字,
        // and a score of 9f gives 9.0分.
        assertSame(book, holder.itemView.tag)
        assertTapOpensBook(holder.itemView)
    }

    @Test
    fun wordCountsUnderTenThousandStayInCharacters() {
        // Below 10000 the count stays in characters, and 10000 gives 1万字 with no decimal. 125400,
        // which is 12.54 ten-thousands, gives 12.5万字.
        assertEquals("9999字", FormatUtils.formatWordNum(9999))
        assertEquals("1万字", FormatUtils.formatWordNum(10000))
        assertEquals("12.5万字", FormatUtils.formatWordNum(125400))
    }
}
