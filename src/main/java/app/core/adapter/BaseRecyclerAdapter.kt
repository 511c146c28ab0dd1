/*
 * Recycler adapter base over one item list. Setting the list redraws every row, each row inflates
 * the layout the subclass names for its view type, and bind receives the row's item.
 */
package app.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BannerViewHolder>() {

    /**
     * Every replacement calls notifyDataSetChanged, so all rows rebind with no diffing.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The context of the RecyclerView this adapter is attached to. */
    lateinit var context: Context

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bind(holder: BannerViewHolder, position: Int, item: T)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Set only here, so reading context before the adapter is attached throws.
        context = recyclerView.context
    }

    override fun getItemCount(): Int = items.size

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) = bind(holder, position, items[position])
}
