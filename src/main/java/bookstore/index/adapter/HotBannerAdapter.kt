/*
 * Banner adapter for hot books. onCreateHolder inflates one card layout per page. onBindView fills
 * the cover, the text fields, the word count and the star rating, then tags the item view with the
 * bean. A single click listener reads that tag to open the detail page.
 */
package bookstore.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.adapter.BannerViewHolder
import app.core.util.GlideUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

class HotBannerAdapter(list: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BannerViewHolder>(list) {
    override fun onBindView(
        holder: BannerViewHolder,
        item: SimpleNovelBean,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context
        holder.loadImage(R.id.iv_cover, item.cover) { GlideUtils.commonOptions(this, context) }
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_score, item.score.toString())
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.book_type, item.category)
        // Integer division gives whole ten-thousands: 125000 words shows as 12 followed by the
        // unit, and anything under 10000 shows 0.
        holder.setText(R.id.book_number, "${ item.wordNum / 10000 } 万字")
        val star = holder.itemView.findViewById<Star>(R.id.starView)
        star.setMark(item.mark)
        holder.itemView.tag = item
        holder.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        // Counts the list held by the BannerAdapter base.
        return mDatas.size
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_index_bookstore_new2, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * Shared by every page; the cast relies on the tag set in onBindView.
     */
    private val clickListener = View.OnClickListener {
        BookClickListener(it.tag as SimpleNovelBean).onClick(it)
    }
}
