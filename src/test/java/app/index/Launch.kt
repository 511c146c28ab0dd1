package app.index

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import coverhost.CoverHost
import com.lanlatra.novel.modules_index.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: opens the bookstore screen, prints what it shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun start() {
        CoverHost.start()
        val activity = Robolectric.buildActivity(IndexActivity::class.java).setup().get()
        val cover = activity.findViewById<ImageView>(R.id.mIvCover)
        val coverBackground = activity.findViewById<android.view.View>(R.id.mIvCoverBg)
        settle(10000) { centreColour(cover.drawable) != null && coverBackground.background is android.graphics.drawable.BitmapDrawable }
        settle(500)
        val root = activity.window.decorView
        println("Bookstore screen shows:")
        shownTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/screen.png")
    }
}
