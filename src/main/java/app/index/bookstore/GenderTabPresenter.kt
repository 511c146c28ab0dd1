/*
 * Wires the gender pager. It sets up two pages ordered by the stored reading preference, sets up
 * the tabs through GenderTabHelper after the adapter, and reports each page change to
 * GenderTabHelper.
 */
package app.index.bookstore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.global.Global
import basic.mvp.BasePresenter
import com.lanlatra.novel.sharebean.ReadingPref

class GenderTabPresenter(fragment: GenderTabFragment) : BasePresenter<GenderTabFragment>(fragment) {

    /** A stored ReadingPref of gender 2 puts the girl first. */
    val isReversed: Boolean
        get() = Global.getInstance().get(ReadingPref::class.java)?.gender == 2

    override fun bindView() {
        // Page 0 shows the gender of the first slot.
        val firstType = if (isReversed) 1 else 0
        // Only the shown page is resumed; the other stays started.
        view.viewPager.adapter = object : FragmentPagerAdapter(
            view.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = 2

            // With firstType 1, page 0 gets type 1 and page 1 gets 1 - 1 = 0.
            override fun getItem(position: Int): Fragment =
                BookStorePage.create(if (position == 0) firstType else 1 - firstType, null)
        }
        GenderTabHelper.initTab(this)
        view.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The pager fires this on changes only, not for the page it opens on.
                GenderTabHelper.changeTab(this@GenderTabPresenter, position)
            }
        })
    }
}
