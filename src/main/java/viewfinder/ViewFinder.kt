package viewfinder

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Looks the view up in the fragment's current view on every access: a pager destroys and rebuilds
 * a page's views, so a view kept from an earlier one would be stale.
 */
fun <V : View> Fragment.lazyFindViewById(id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { _, _ -> requireView().findViewById<V>(id) }
