/*
 * Banner adapter for the recommend-5 carousel. onCreateHolder inflates the recommend5 card, and
 * onBindView fills the cover, the name, the category, the intro, the author, the star mark, the
 * raw score and the formatted word count. The bean is both tagged on the item view and passed to
 * setItem. Clicks go through one shared listener that opens the detail page.
 */
package bookstore.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.adapter.BannerViewHolder
import app.core.util.FormatUtils
import app.core.util.GlideUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

/**
 * The list goes to the BannerAdapter base, and onBindView and getItemCount reach it through
 * mDatas.
 */
class Recommend5Adapter(i: Int, list: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BannerViewHolder>(list) {
    override fun onBindView(
        holder: BannerViewHolder,
        item: SimpleNovelBean,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context

        // The cover loads with the common Glide options bound to the item view's context.
        holder.loadImage(
            R.id.iv_cover,
            item.cover
        ) { GlideUtils.commonOptions(this, context) }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_category, item.category)
        holder.setText(R.id.tv_intro, item.intro)
        holder.setText(R.id.tv_author, item.author)
        val star = holder.itemView.findViewById<Star>(R.id.starView)
        star.setMark(item.mark)
        // Shown as the plain number, not through the n_score string.
        holder.setText(R.id.tv_score, item.score.toString())
        holder.setText(R.id.tv_wordnum, FormatUtils.formatWordNum(item.wordNum))
        holder.itemView.tag = item
        holder.setItem(item)
        holder.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_index_bookstore_recommend5, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * Casts the tag set in onBindView back to SimpleNovelBean.
     */
    private val clickListener = View.OnClickListener {
        BookClickListener(it.tag as SimpleNovelBean).onClick(it)
    }
}
