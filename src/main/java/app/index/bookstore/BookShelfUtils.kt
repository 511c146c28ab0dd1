/*
 * Sorts shelf books into display items: categoryBook copies the source into the host, then checks
 * each book against the directory list from BookShelfDirs, putting matched books into one folder
 * entry per title and adding the rest as loose items. The clipboard helpers copy text through the
 * system service.
 */
package app.index.bookstore

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.index.BookShelfDirs
import com.lanlatra.basic.app.App
import com.lanlatra.novel.sharebean.reader.BookShelfItem
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean

object BookShelfUtils {

    fun categoryBook(
        host: BookShelfHost,
        list: ArrayList<BookShelfItem>,
        source: List<CollBookBean>
    ) {
        // The host's book list is replaced, but the output list is only appended to, so a caller
        // that reuses it must clear it first.
        host.books.clear()
        host.books.addAll(source)

        val dirs = LinkedHashMap<String, BookshelfDir>()
        BookShelfDirs.fill(dirs)

        for (book in source) {
            var matchedDir: BookshelfDirMapInner? = null
            for (dir in BookShelfDirs.getInstance().dirsList) {
                // The first directory that holds the bookId wins, so each book lands in at most
                // one folder.
                if (dir.contains(book.bookId)) {
                    matchedDir = dir
                    break
                }
            }

            if (matchedDir != null) {
                // Folders are keyed by title, and a new folder entry is appended to list only when
                // it is created here. A title that fill already put in the map receives the book
                // but is not added to list by this method.
                var dir = dirs[matchedDir.getTitle()]
                if (dir == null) {
                    dir = BookshelfDir().apply {
                        books = ArrayList()
                        title = matchedDir.getTitle()
                    }
                    dirs[matchedDir.getTitle()] = dir
                    list.add(dir)
                }
                dir.books?.add(book)
            } else {
                list.add(book)
            }
        }
    }

    fun copyToClipboard(text: String?) {
        if (text != null) {
            val manager = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.setPrimaryClip(ClipData.newPlainText(null, text))
        }
    }

    // Reading the value also copies it to the system clipboard
    var clipboardText: String? = null
        get() {
            copyToClipboard(field)
            return field
        }
}
