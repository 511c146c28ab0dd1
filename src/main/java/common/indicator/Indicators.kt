/*
 * Indicator helpers. One feeds a ViewPager's page events to a MagicIndicator and passes each
 * selected page on. The other builds an a_2 navigator from titles and installs it.
 */
package common.indicator

import androidx.viewpager.widget.ViewPager
import h.a.a.a.d.c.a_2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Forwards the pager's page events to the indicator, and each selected page to onSelected. */
fun MagicIndicator.bindViewPager(viewPager: ViewPager, onSelected: (Int) -> Unit) {
    val indicator = this
    // Adds a listener without removing earlier ones, so calling this twice doubles every event.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // The indicator updates before onSelected runs.
            indicator.onPageSelected(position)
            onSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }
    })
}

/** The navigator keeps the given list, so a later a() shows what the list holds then. */
fun MagicIndicator.setupNavigator(titles: List<String>, onClick: (Int) -> Unit): a_2 =
    a_2(context, titles, onClick).also { setNavigator(it) }
