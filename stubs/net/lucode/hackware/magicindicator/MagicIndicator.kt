// Stand-in for the MagicIndicator library's indicator view, which no registry here serves:
// it holds one navigator and hands it the pager's selected page.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import h.a.a.a.d.c.a_2

class MagicIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var navigator: a_2? = null

    fun setNavigator(navigator: a_2) {
        removeAllViews()
        addView(navigator)
        this.navigator = navigator
    }

    /**
     * Ignored here, whereas MagicIndicator forwards scroll progress and state to its navigator.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {}
}
