/*
 * Robolectric run that starts the cover host and opens the bookstore. It waits for the cover and
 * its blurred background, then prints the visible texts and saves a screenshot. The screen size
 * and density come from Config.
 */
package app.index

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import coverhost.CoverHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start, not a test: opens the bookstore screen, prints what it shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun start() {
        CoverHost.start()
        val fragment = openBookStore()
        // Waits up to 10 s until the cover holds a bitmap rather than the placeholder and the
        // background is a BitmapDrawable; a timeout does not fail.
        settle(10000) { cornerColour(fragment.coverImage.drawable) != null && fragment.coverBackground.background is BitmapDrawable }
        // A further half second for work still posting.
        settle(500)
        val root = fragment.requireActivity().window.decorView
        println("Bookstore screen shows:")
        shownTexts(root).forEach { println("  $it") }
        // Drawn in software onto a bitmap the size of the decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
