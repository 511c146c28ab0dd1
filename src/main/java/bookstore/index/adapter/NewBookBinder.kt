/*
 * Binds a new-book row from a SimpleNovelBean: the cover, the title, the score, the author, the
 * intro, the category and the word count formatted by FormatUtils. It then tags the item view with
 * the bean for the shared click listener. reset returns the row to its placeholder look.
 */
package bookstore.index.adapter

import android.view.View
import app.core.adapter.BaseViewHolder
import app.core.util.FormatUtils
import app.core.util.GlideUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class NewBookBinder  {

    fun bind(holder: BaseViewHolder, item: SimpleNovelBean) {
        val context = holder.itemView.context

        holder.loadImage(R.id.iv_cover, item.cover) { GlideUtils.commonOptions(this, context) }
        holder.setText(R.id.tv_title, item.title)
        // The score is inserted as text into the n_score string resource.
        holder.setText(R.id.tv_score, context.getString(R.string.n_score, item.score.toString()))
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.tv_intro, item.intro)
        holder.setText(R.id.tv_category, item.category)
        holder.setText(R.id.tv_wordnum, FormatUtils.formatWordNum(item.wordNum))
        holder.itemView.tag = item
        holder.setOnClickListener(clickListener)
    }

    /**
     * Shows the default line color behind the cover and disables clicks on the item view.
     */
    fun reset(holder: BaseViewHolder) {
        holder.setBackgroundRes(R.id.iv_cover,R.color.colorDefaultLine)
        holder.itemView.isClickable = false
    }

    /**
     * Reads the bean back from the clicked view's tag, so one listener works for every row this
     * binder binds.
     */
    private val clickListener = View.OnClickListener {
        BookClickListener(it.tag as SimpleNovelBean).onClick(it)
    }

}
