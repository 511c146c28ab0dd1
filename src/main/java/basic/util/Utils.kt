/*
 * Small helpers: unlocked lazy values, status bar height, top padding, wrapping a URL for Glide,
 * and theming a request.
 */
package basic.util

import android.app.Activity
import android.content.Context
import android.view.View
import app.core.util.LazyUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = LazyUtils.createLazy(initializer)

fun getStatusBarHeight(activity: Activity?): Int {
    val resources = activity?.resources ?: return 0
    // Looked up by name in the platform's resources; 0 when absent or when there is no activity.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * Changing it sets only the top padding and keeps the other three.
 */
var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

fun toGlideUrl(url: String): GlideUrl = GlideUrl(url)

/**
 * A null context leaves the request as it is.
 */
fun <T> RequestBuilder<T>.withContext(context: Context?): RequestBuilder<T> =
    if (context == null) this else theme(context.theme)
