/*
 * Adapter over a flat book list that picks a row binder by position.
 */
package bookstore.index.adapter

import app.core.adapter.binder.RecyclerAdapter
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Row 0 is the large first book, the others heat rows. */
class IndexAdapter(books: List<SimpleNovelBean>) : RecyclerAdapter<SimpleNovelBean>(books) {

    /**
     * Built once for each adapter and shared by all rows of that kind.
     */
    private val first = createFirstFinal(false)
    private val heat = createFirstHeat(false)

    override fun getBinder(position: Int) = if (position == 0) first else heat
}
