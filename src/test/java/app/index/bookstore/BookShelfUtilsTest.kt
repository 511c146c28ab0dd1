/*
 * Robolectric checks of BookShelfUtils: grouping a book list into folders defined in the shared
 * BookShelfDirs, and its clipboard helpers. Each grouping test resets that singleton and defines
 * folders. It then runs categoryBook into a fresh list and compares a text form of the result.
 */
package app.index.bookstore

import android.content.ClipboardManager
import android.content.Context
import app.index.BookShelfDirs
import com.lanlatra.novel.sharebean.reader.BookShelfItem
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookShelfUtilsTest {

    private val shelf = object : BookShelfHost {
        // Starts with one book so the tests show the shelf is replaced by the source, not appended
        // to.
        override val books: MutableList<CollBookBean> = mutableListOf(CollBookBean("old"))
    }
    /**
     * Ids a to e, in order.
     */
    private val books = listOf("a", "b", "c", "d", "e").map { CollBookBean(bookId = it) }

    @Before
    fun setUp() {
        // BookShelfDirs is process-wide, so folders from one test would leak into the next.
        BookShelfDirs.getInstance().dirsList.clear()
        BookShelfDirs.getInstance().shelfDirs.clear()
    }

    /**
     * Appends, so the order of definition is the order of folders.
     */
    private fun folder(title: String, vararg ids: String) =
        BookShelfDirs.getInstance().dirsList.add(BookshelfDirMapInner(title, ids.toSet()))

    /** Books by id, folders as title[ids]. */
    private fun describe(items: List<BookShelfItem>) = items.map { item ->
        if (item is BookshelfDir) "${item.title}${item.books!!.map { it.bookId }}" else (item as CollBookBean).bookId
    }

    @Test
    fun foldersGatherTheirBooksWhereTheFirstOneStood() {
        // d is in both folders; the first folder defined claims it, so 收藏 keeps only e.
        folder("武侠", "b", "d")
        folder("收藏", "d", "e")
        val list = ArrayList<BookShelfItem>()
        BookShelfUtils.categoryBook(shelf, list, books)
        // Each folder takes the place of its first book: 武侠 stands where b stood, c stays between,
        // and 收藏 stands where e stood.
        assertEquals(listOf("a", "武侠[b, d]", "c", "收藏[e]"), describe(list))
        // The shelf now holds exactly the source books.
        assertEquals(books, shelf.books)
    }

    @Test
    fun aFolderTheShelfAlreadyHoldsGathersButIsNotAddedAgain() {
        folder("武侠", "b", "d")
        val held = BookshelfDir().apply { title = "武侠"; books = ArrayList() }
        // A folder already on the shelf, keyed by its title.
        BookShelfDirs.getInstance().shelfDirs["武侠"] = held
        val list = ArrayList<BookShelfItem>()
        BookShelfUtils.categoryBook(shelf, list, books)
        // The held folder is not listed again, and its books leave the top level.
        assertEquals(listOf("a", "c", "e"), describe(list))
        // The held object itself is filled.
        assertEquals(listOf("b", "d"), held.books!!.map { it.bookId })
    }

    @Test
    fun anEmptySourceEmptiesTheShelfAndAddsNothing() {
        val list = ArrayList<BookShelfItem>()
        // An empty source empties the shelf and adds nothing to the list.
        BookShelfUtils.categoryBook(shelf, list, emptyList())
        assertEquals(emptyList<CollBookBean>(), shelf.books)
        assertEquals(emptyList<BookShelfItem>(), list)
    }

    @Test
    fun clipboardTakesTextButNotNullAndReadingCopies() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        fun clip() = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
        // Copying writes the clip.
        BookShelfUtils.copyToClipboard("书名")
        assertEquals("书名", clip())
        // null leaves the previous clip in place.
        BookShelfUtils.copyToClipboard(null)
        assertEquals("书名", clip())
        // Setting the property alone does not touch the clipboard.
        BookShelfUtils.clipboardText = "作者"
        assertEquals("书名", clip())
        // Reading returns the very string that was set, and copies it to the clipboard.
        assertSame("作者", BookShelfUtils.clipboardText)
        assertEquals("作者", clip())
    }
}
