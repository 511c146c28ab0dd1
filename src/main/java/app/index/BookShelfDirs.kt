/*
 * Process-wide holder of the user's folder definitions and of folder items already on the shelf;
 * fill copies the latter into a caller's map.
 */
package app.index

import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner

class BookShelfDirs private constructor() {

    /** The user's folders, in order. */
    val dirsList: MutableList<BookshelfDirMapInner> = ArrayList()

    /** Folder items the shelf already holds, by title. */
    val shelfDirs: MutableMap<String, BookshelfDir> = LinkedHashMap()

    companion object {
        private val instance = BookShelfDirs()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun fill(dirs: MutableMap<String, BookshelfDir>) {
            // putAll overwrites entries with the same title, and the BookshelfDir objects are
            // shared, not copied.
            dirs.putAll(instance.shelfDirs)
        }
    }
}
