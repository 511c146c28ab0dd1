/*
 * Gives Glide's request manager for a view's lifecycle.
 */
package basic.glide

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideApp {
    fun with(view: View): RequestManager = Glide.with(view)
}
