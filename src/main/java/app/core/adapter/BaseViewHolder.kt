/*
 * Holder helpers that look a child up by id on every call, then set its text, image or background,
 * or the row's click listener.
 */
package app.core.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.image.ImageRequest
import app.core.util.GlideUtils

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setText(id: Int, text: CharSequence?) {
        // An id missing from the row fails here with a null pointer.
        itemView.findViewById<TextView>(id).text = text
    }

    /**
     * The default options pass the request through unchanged; a caller can chain options such as
     * GlideUtils.commonOptions before the load starts.
     */
    fun loadImage(id: Int, url: String?, options: ImageRequest<Drawable>.() -> ImageRequest<*> = { this }) {
        GlideUtils.loadInto(itemView.findViewById<ImageView>(id), url, options)
    }

    fun setBackgroundRes(id: Int, res: Int) {
        itemView.findViewById<View>(id).setBackgroundResource(res)
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
