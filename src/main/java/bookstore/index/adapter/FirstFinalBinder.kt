/*
 * Binds one SimpleNovelBean into the first-final item layout: the title text, the cover loaded
 * through CoverImageLoader, and the Star rating set from mark.
 */
package bookstore.index.adapter

import android.widget.ImageView
import android.widget.TextView
import app.core.adapter.binder.ItemViewHolder
import app.core.adapter.binder.RecyclerAdapter
import app.core.util.GlideUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * This is a singleton with no state, so one instance serves every holder. Each bind rewrites all
 * three views, which means recycled holders keep no stale values.
 */
object  FirstFinalBinder : (RecyclerAdapter<SimpleNovelBean>, ItemViewHolder<SimpleNovelBean>, SimpleNovelBean, Int, List<Any>)->Unit {
    override fun invoke(
        adapter: RecyclerAdapter<SimpleNovelBean>,
        vh: ItemViewHolder<SimpleNovelBean>,
        data: SimpleNovelBean,
        position: Int,
        payloads: List<Any>
    ) {
        vh.getView<TextView>(R.id.tv_title).text = data.title
        GlideUtils.loadInto(vh.getView<ImageView>(R.id.iv_cover), data.cover,CoverImageLoader(vh))
        vh.getView<Star>(R.id.starView).setMark(data.mark)

    }
}
