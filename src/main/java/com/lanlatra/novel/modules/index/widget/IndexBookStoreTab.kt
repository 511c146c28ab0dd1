/*
 * Tab icon for the gender pager; its picture follows from the page order and whether the tab is
 * selected.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.lanlatra.novel.modules_index.R

/** Shows the gender of the page shown: page 0 is the boy page unless the order is reversed. */
class IndexBookStoreTab(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    fun updateTab(reversed: Boolean, selected: Boolean) {
        isSelected = selected
        // reversed false and selected true: false == true fails, so girl; reversed true and
        // selected true gives boy.
        setImageResource(
            if (reversed == selected) R.drawable.ic_index_bookstore_gender_boy
            else R.drawable.ic_index_bookstore_gender_girl
        )
    }
}
