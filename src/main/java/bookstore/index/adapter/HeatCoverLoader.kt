package bookstore.index.adapter

import android.graphics.drawable.Drawable
import app.core.adapter.binder.ItemViewHolder
import app.core.image.ImageRequest
import app.core.util.GlideUtils
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * Applies the common Glide options using the holder's item view context.
 */
class HeatCoverLoader(private val vh: ItemViewHolder<SimpleNovelBean>) : Function1<ImageRequest<Drawable>, ImageRequest<*>> {
    override fun invoke(request: ImageRequest<Drawable>): ImageRequest<*> = GlideUtils.commonOptions(request, vh.itemView.context)
}
