/*
 * Binder-driven adapter. For each position getBinder picks an ItemBinder whose layout id also
 * serves as the view type. Rows inflate that layout, and binding hands the binder's lambda the
 * adapter, holder, item, position and payloads.
 */
package app.core.adapter.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * T only types the holder for its binder; the holder stores nothing of it.
 */
class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    fun <V : View> getView(id: Int): V = itemView.findViewById(id)
}

class ItemBinder<T>(
    val layoutId: Int,
    val bind: (RecyclerAdapter<T>, ItemViewHolder<T>, T, Int, List<Any>) -> Unit
)

fun <T> createItemBinder(
    layoutId: Int,
    bind: (RecyclerAdapter<T>, ItemViewHolder<T>, T, Int, List<Any>) -> Unit
): ItemBinder<T> = ItemBinder(layoutId, bind)

/** Each row's view type is its binder's layout. */
abstract class RecyclerAdapter<T>(val items: List<T>) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    abstract fun getBinder(position: Int): ItemBinder<T>

    override fun getItemCount(): Int = items.size

    /**
     * Two binders with the same layout id get the same view type, so they share holders.
     */
    override fun getItemViewType(position: Int): Int = getBinder(position).layoutId

    /**
     * viewType is used directly as the layout resource id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    /**
     * Full binds go through the payload path with an empty list, so a binder has one entry point.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    /**
     * getBinder is asked again here, so it must return the same binder for a position as it did
     * for the view type.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int, payloads: List<Any>) =
        getBinder(position).bind(this, holder, items[position], position, payloads)
}
