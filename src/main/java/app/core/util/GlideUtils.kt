/*
 * Glide helpers. One adds the common placeholder, error picture and crop. The other starts a load
 * into an image view, applying the caller's options to the request.
 */
package app.core.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.core.image.ImageRequest
import basic.glide.GlideApp
import com.lanlatra.novel.modules_index.R

object GlideUtils {

    /** colorDefaultLine until the picture arrives or when it fails, centre-cropped. */
    fun <T> commonOptions(request: ImageRequest<T>, context: Context): ImageRequest<*> {
        // One drawable serves as both the placeholder and the error picture.
        val line = ColorDrawable(ContextCompat.getColor(context, R.color.colorDefaultLine))
        return request.placeholder(line).error(line).centerCrop()
    }

    fun loadInto(imageView: ImageView, url: String?, options: (ImageRequest<Drawable>) -> ImageRequest<*>) {
        // The request is tied to the view's lifecycle, and the options run before into starts the
        // load.
        options(GlideApp.with(imageView).load(url)).into(imageView)
    }
}
