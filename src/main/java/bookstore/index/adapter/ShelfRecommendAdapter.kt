/*
 * Recycler adapter for bookshelf recommendations built from CollBookBean, with one item layout for
 * every row. bind fills the cover, the title, the score, the intro, the author, the category and
 * the word count, then hands the bean to setItem. Clicks open the detail route with only the book
 * id; BookClickListener also passes the bean.
 */
package bookstore.index.adapter

import android.view.View
import app.core.adapter.BannerViewHolder
import app.core.adapter.BaseRecyclerAdapter
import app.core.util.FormatUtils
import app.core.util.GlideUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

class ShelfRecommendAdapter : BaseRecyclerAdapter<CollBookBean>() {

    /**
     * viewType is ignored, so every row uses this layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_bookshelf_recommend
    }

    override fun bind(holder: BannerViewHolder, position: Int, item: CollBookBean) {
        holder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.commonOptions(this, context)
        }
        holder.setText(R.id.tv_title, item.title)
        // context here is the adapter's own property, not the holder's item view context.
        holder.setText(R.id.tv_score, context.getString(R.string.n_score, item.score.toString()))
        holder.setText(R.id.tv_intro, item.intro)
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.tv_category, item.category)
        holder.setText(R.id.tv_wordnum, FormatUtils.formatWordNum(item.wordNum))
        holder.setItem(item)
        holder.setOnClickListener(clickListener)
    }


    private val clickListener = View.OnClickListener {
        // The cast expects the clicked view's tag to hold a CollBookBean. Navigation starts from
        // the adapter's context rather than from the clicked view.
        val bean = it.tag as CollBookBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withString("book_id", bean.bookId)
            .navigation(context)
    }
}
