/*
 * Exposes a mutable book list to shelf grouping.
 */
package app.index.bookstore

import com.lanlatra.novel.sharebean.reader.CollBookBean

/** The shelf that BookShelfUtils groups for; its caller hands it in. */
interface BookShelfHost {
    val books: MutableList<CollBookBean>
}
