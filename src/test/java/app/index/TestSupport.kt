/*
 * Robolectric helpers for the bookstore tests. They pump the main looper while real time passes,
 * read the texts on screen and sample a loaded picture. They also start the screen and wipe
 * singleton state between tests, and hold the expected covers and titles.
 */
package app.index

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.global.Global
import app.index.bookstore.BookStoreFragment
import basic.event.EventBus
import common.service.ServiceHub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper while background work (Glide, the cover host) lands, until done() or timeout. */
fun settle(millis: Long = 3000, done: () -> Boolean = { false }) {
    // A wall-clock deadline, since Glide and the host run on real threads.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        // Advances the paused main looper's clock by 20 ms and runs what is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Checked after each step; the default never ends early, so the full time runs.
        if (done()) return
        // Gives background threads real time to progress.
        Thread.sleep(20)
    }
}

/** The texts of the TextViews on screen under view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    // A hidden view, or one laid out but wholly clipped, adds nothing, and neither do its
    // children.
    !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
    view is TextView -> listOf(view.text.toString())
    // Depth first, in child index order.
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The RGB near a loaded picture's corner (clear of an icon's letter), or null while it is not a picture. */
fun cornerColour(drawable: Drawable?): Int? =
    (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(1, 1) and 0xFFFFFF }

fun openBookStore(): BookStoreFragment {
    // setup drives the activity to resumed, so IndexActivity has added the fragment.
    val activity = Robolectric.buildActivity(IndexActivity::class.java).setup().get()
    // Fails unless exactly one bookstore fragment exists.
    return activity.supportFragmentManager.fragments.filterIsInstance<BookStoreFragment>().single()
}

/** Empties app-wide singletons, which outlive a test in Robolectric's shared sandbox. */
fun clearSingleton(owner: Any, vararg fields: String) = fields.forEach {
    (owner.javaClass.getDeclaredField(it).apply { isAccessible = true }.get(owner) as MutableMap<*, *>).clear()
}

fun resetGlobals() {
    // The field names are read reflectively, so renaming those fields breaks this.
    clearSingleton(Global.getInstance(), "values")
    // Both maps are cleared, so no stale sticky event reaches a new subscriber.
    clearSingleton(EventBus.getInstance(), "subscribers", "lastEvents")
}

/**
 * 24-bit RGB values with no alpha byte, the form cornerColour returns.
 */
const val BOY_COVER = 0x2E7D32
const val GIRL_COVER = 0xAD1457
/**
 * Six titles a gender, in list order.
 */
val BOY_TITLES = listOf("剑来青山", "星海征途", "长街捕快", "山河入梦", "都市奇医", "荒野求生记")
val GIRL_TITLES = listOf("锦绣良缘", "星光恋人", "花间药香", "凤栖梧桐", "校园晴天", "月下仙途")
