/*
 * Recycler row holder that keeps its item on the row view and finds child views by id, with the
 * view type chosen by the caller.
 */
package app.core.adapter

import android.view.View

class BannerViewHolder(view: View) : BaseViewHolder(view) {

    /** The item travels on the item view's tag, where shared click listeners read it. */
    fun setItem(item: Any?) {
        itemView.tag = item
    }

    fun <V : View> getView(id: Int): V = itemView.findViewById(id)
}
