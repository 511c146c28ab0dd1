package com.lanlatra.novel.sharebean

/** gender: 1 boy, 2 girl. */
data class ReadingPref(val gender: Int, val type: Int)
