/*
 * Banner adapter for the recommended carousel. It colors each page from a color array chosen by
 * gender and labels every page with the first column title for that gender. The first bind loads
 * the colors once. Every bind then fills the cover, the text fields and the star mark, and passes
 * the bean to setItem. Clicks go through one shared listener.
 */
package bookstore.index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.adapter.BannerViewHolder
import app.core.util.FormatUtils
import app.core.util.LazyUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

class RecommendBannerAdapter(private val gender: Int, list: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BannerViewHolder>(list) {

    /**
     * 缓存的背景色
     */
    private var cachedColors: List<Int>? = null

    /**
     * Computed once on first use, from index 0 of BookStoreColumn.getColumn(gender), so every page
     * shows the same title.
     */
    private val columnTitle by LazyUtils.createLazy {
        BookStoreColumn
            .getColumn(gender)[0]
            .title
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: SimpleNovelBean,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context
        // Gender 2 picks the girl array and any other value picks the boys array. The TypedArray
        // is copied into plain ints and recycled at once, as Android requires after use.
        val colors = cachedColors ?: let {
            val typeArray = context.resources.obtainTypedArray(
                if (gender == 2) R.array.bookstore_recommend_banner_bg_colors_girl else R.array.bookstore_recommend_banner_bg_colors_boys
            )
            // An entry that is not a color reads as 0, which is fully transparent.
            val list = (0 until typeArray.length()).map { index -> typeArray.getColor(index, 0) }
            typeArray.recycle()
            cachedColors = list
            list
        }
        // Pages cycle through the colors: with 4 colors, position 5 uses index 1.
        val bgColor = colors[position % colors.size]
        holder.itemView.setBackgroundColor(bgColor)

        // Unlike the other banners, this cover load passes no extra Glide options.
        holder.loadImage(R.id.iv_cover, data.cover)
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_intro, data.intro)
        holder.setText(R.id.tv_score, holder.itemView.context.getString(R.string.n_score, data.score.toString()))
        holder.setText(R.id.tv_column_title, columnTitle)
        holder.setText(R.id.tv_author, data.author)
        holder.setText(R.id.tv_category, data.category)
        holder.setText(R.id.tv_wordnum, FormatUtils.formatWordNum(data.wordNum))
        holder.getView<Star>(R.id.starView).setMark(data.mark)
        // Nothing here sets the view tag directly, but the click listener reads the bean from it.
        holder.setItem(data)
        holder.setOnClickListener(clickListener)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_index_bookstore_recommend_banner, parent, false)
        return BannerViewHolder(view)
    }

    private val clickListener = View.OnClickListener {
        BookClickListener(it.tag as SimpleNovelBean).onClick(it)
    }

}
