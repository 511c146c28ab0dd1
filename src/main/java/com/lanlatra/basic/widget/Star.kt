/*
 * Read-only small rating bar.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** Five small stars showing a mark from 0 to 5. */
class Star(context: Context, attrs: AttributeSet?) :
    RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {

    init {
        numStars = 5
        // Half steps: a mark of 3.7 shows as 3.5.
        stepSize = 0.5f
        setIsIndicator(true)
    }

    fun setMark(mark: Float) {
        rating = mark
    }
}
