/*
 * Screen holding the gender tabs and their pager; once its view exists, a presenter wires them up.
 */
package app.index.bookstore

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import basic.fragment.BaseFragment
import com.lanlatra.novel.modules_index.R
import viewfinder.lazyFindViewById

class GenderTabFragment : BaseFragment(R.layout.fragment_index_gender_tab) {

    val tabContainer: ViewGroup by lazyFindViewById(R.id.tabContainer)

    val viewPager: ViewPager by lazyFindViewById(R.id.viewPager)

    override fun initViews() {
        super.initViews()
        // A new presenter binds each newly built view.
        GenderTabPresenter(this).bindView()
    }
}
