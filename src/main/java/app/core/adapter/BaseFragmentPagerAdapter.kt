/*
 * Pager adapter whose page fragments live in the host fragment's child manager and are attached or
 * detached rather than removed. When the pager asks for a position, instantiateItem reuses the
 * fragment stored there or builds one through getItem. When the pager lets a page go, destroyItem
 * detaches it, so its state stays in the manager. Each transaction is committed at once.
 * mFragments holds one slot a position and is shared by instantiateItem and getFragment.
 */
package app.core.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

/**
 * Keeps one page a position in mFragments. A page taken out into mRecycled answers POSITION_NONE,
 * so notifyDataSetChanged builds its position anew through getItem.
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) : PagerAdapter() {

    /**
     * The host's child manager, so page fragments belong to the host fragment.
     */
    protected val mFm: FragmentManager = fragment.childFragmentManager
    /**
     * Null until the first instantiateItem, then sized to pageCount as it was at that moment.
     */
    protected var mFragments: Array<Fragment?>? = null
    protected val mRecycled: MutableList<Fragment> = ArrayList()

    var currentFragment: Fragment? = null
        private set

    abstract val pageCount: Int

    abstract fun getItem(position: Int): Fragment

    abstract fun clearCachedPages()

    override fun getCount(): Int = pageCount

    fun getFragment(position: Int): Fragment? = mFragments?.getOrNull(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The array is made at the first page built.
        val fragments = mFragments ?: arrayOfNulls<Fragment>(pageCount).also { mFragments = it }
        val transaction = mFm.beginTransaction()
        // A stored fragment is only re-attached, so getItem runs only for an empty slot.
        val page = fragments[position]?.also { transaction.attach(it) }
            ?: getItem(position).also {
                fragments[position] = it
                transaction.add(container.id, it)
            }
        // Committed now, so the page's view exists before the pager calls isViewFromObject;
        // allowing state loss lets it run after state is saved.
        transaction.commitNowAllowingStateLoss()
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // A page listed in mRecycled is only removed from that list; any other page is detached
        // and keeps its fragment and state in the manager.
        if (!mRecycled.remove(item)) {
            mFm.beginTransaction().detach(item as Fragment).commitNowAllowingStateLoss()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // Updated each time the pager settles its primary page.
        currentFragment = item as Fragment
    }

    /**
     * Pages are matched by the fragment's root view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Fragment).view == view

    override fun getItemPosition(item: Any): Int =
        if (item in mRecycled) POSITION_NONE else POSITION_UNCHANGED
}
