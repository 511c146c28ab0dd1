/*
 * Binds a heat-list item: the title, the cover loaded through HeatCoverLoader, and a click
 * listener on the item view that opens the book's detail page.
 */
package bookstore.index.adapter

import android.widget.ImageView
import android.widget.TextView
import app.core.adapter.binder.ItemViewHolder
import app.core.adapter.binder.RecyclerAdapter
import app.core.util.GlideUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

object  HeatItemBinder : (RecyclerAdapter<SimpleNovelBean>, ItemViewHolder<SimpleNovelBean>, SimpleNovelBean, Int, List<Any>)->Unit {
    override fun invoke(
        adapter: RecyclerAdapter<SimpleNovelBean>,
        vh: ItemViewHolder<SimpleNovelBean>,
        data: SimpleNovelBean,
        position: Int,
        payloads: List<Any>
    ) {
        vh.getView<TextView>(R.id.tv_name).text = data.title
        GlideUtils.loadInto(vh.getView<ImageView>(R.id.iv_cover), data.cover,HeatCoverLoader(vh))
        // A new listener holding this bean is set on every bind, so a recycled view opens the book
        // it currently shows.
        vh.itemView.setOnClickListener(BookClickListener(data))
    }
}
