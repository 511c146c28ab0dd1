/*
 * Sets up a row of gender tab children for a GenderTabPresenter. initTab gives each child its
 * icons and labels, swapping them when the presenter is reversed, and wires the two halves of each
 * child to pager pages. changeTab marks only the child whose index equals the position as
 * selected, and stores each child's index as its tag.
 */
package app.index.bookstore

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.novel.modules_index.R

object GenderTabHelper {

    fun initTab(presenter: GenderTabPresenter) {
        val boyIcons = ArrayList<Int>()
        boyIcons.add(R.drawable.ic_ziyouge_gender_male)
        boyIcons.add(R.drawable.ic_ziyouge_gender_female)

        val girlIcons = ArrayList<Int>()
        girlIcons.add(R.drawable.ic_ziyouge_gender_female1)
        girlIcons.add(R.drawable.ic_ziyouge_gender_male1)

        for (i in 0 until presenter.view.tabContainer.childCount) {
            presenter.view.tabContainer.setOnClickListener(NoOpClickListener)
            val item = presenter.view.tabContainer.getChildAt(i)

            // When reversed, the boy-slot views show the second icon set and swapped labels. The
            // page targets wired below stay the same.
            if (presenter.isReversed) {
                item.findViewById<ImageView>(R.id.iv_gender_boy).setImageResource(girlIcons[0])
                item.findViewById<ImageView>(R.id.iv_gender_girl).setImageResource(girlIcons[1])
                item.findViewById<TextView>(R.id.boy_text).setText("我是女生")
                item.findViewById<TextView>(R.id.girl_text).setText("我是男生")
            } else {
                item.findViewById<ImageView>(R.id.iv_gender_boy).setImageResource(boyIcons[0])
                item.findViewById<ImageView>(R.id.iv_gender_girl).setImageResource(boyIcons[1])
                item.findViewById<TextView>(R.id.boy_text).setText("我是男生")
                item.findViewById<TextView>(R.id.girl_text).setText("我是女生")
            }

            // The page index is fixed per slot and does not follow isReversed.
            item.findViewById<LinearLayout>(R.id.boy_layout).setOnClickListener {
                presenter.view.viewPager.currentItem = 0
            }

            item.findViewById<LinearLayout>(R.id.girl_layout).setOnClickListener {
                presenter.view.viewPager.currentItem = 1
            }

            // Selects the child of the pager's current page, as a page change does.
            changeTab(presenter, presenter.view.viewPager.currentItem)
        }
    }

    fun changeTab(presenter: GenderTabPresenter, position: Int) {
        for (i in 0 until presenter.view.tabContainer.childCount) {
            val item = presenter.view.tabContainer.getChildAt(i)
            // Each child's tag is its index in the container, rewritten on every call.
            item.tag = i
            // Example: with three children and position 1, only child 1 is selected. A position
            // outside 0 until childCount leaves no child selected.
            item.isSelected = i == position
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }
}
