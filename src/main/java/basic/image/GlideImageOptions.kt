/*
 * Produces a blurred background from the picture a main load shows. The caller sets the blur
 * strength, the target view and this object as the load's listener. When the main load lands, a
 * second bitmap load of the same model starts. Its result is shrunk, blurred on the main thread in
 * horizontal then vertical box passes, and set as the view's background. All settings are read
 * when the main load finishes, so they must be set before that.
 */
package basic.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Listens to a main image load; once it is ready, loads the same model again, scaled down by
 * sampling and box-blurred passes times with radius, as the target view's background.
 */
class GlideImageOptions private constructor(private val model: Any) : RequestListener<Drawable> {

    /**
     * 0 makes each average cover one pixel, leaving pixels unchanged.
     */
    private var radius = 0
    /**
     * Each side is divided by this; 1 keeps full size.
     */
    private var sampling = 1
    /**
     * Each pass is one horizontal and one vertical sweep.
     */
    private var passes = 1
    /**
     * Null until into is called; a load finishing before then sets no background.
     */
    private var target: View? = null

    fun setBlur(radius: Int, sampling: Int, passes: Int) {
        this.radius = radius
        this.sampling = sampling
        this.passes = passes
    }

    fun into(view: View) {
        target = view
    }

    /**
     * Returning false leaves failure handling to Glide.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        // With no target view, the main load proceeds alone.
        val view = this.target ?: return false
        // A separate bitmap load of the same model; the main drawable is not reused.
        Glide.with(view).asBitmap().load(this.model).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                view.background = BitmapDrawable(view.resources, blur(resource))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        // false, so Glide still puts the main picture into its own target.
        return false
    }

    private fun blur(source: Bitmap): Bitmap {
        // A 400×300 picture with sampling 4 becomes 100×75; each side is at least 1.
        val width = maxOf(1, source.width / sampling)
        val height = maxOf(1, source.height / sampling)
        // The copy is mutable, so setPixels can write into it.
        val bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        var pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // With passes 2 that makes four sweeps: rows, columns, rows, columns.
        repeat(passes) {
            pixels = boxBlur(pixels, width, height, true)
            pixels = boxBlur(pixels, width, height, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** Averages each pixel with radius neighbours on each side along one axis, edges repeated. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean): IntArray {
        val out = IntArray(pixels.size)
        // Window size: radius 2 averages 5 pixels.
        val count = 2 * radius + 1
        for (y in 0 until height) for (x in 0 until width) {
            var a = 0; var r = 0; var g = 0; var b = 0
            for (d in -radius..radius) {
                // Neighbours outside the bitmap clamp to the edge: at x 0 with radius 2, pixel 0
                // is counted three times.
                val c = if (horizontal) pixels[y * width + (x + d).coerceIn(0, width - 1)]
                else pixels[(y + d).coerceIn(0, height - 1) * width + x]
                // ushr keeps alpha within 0 to 255 even when the top bit is set; the other
                // channels are masked.
                a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
            }
            // Integer division truncates, so each channel stays within 0 to 255.
            out[y * width + x] = (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
        }
        return out
    }

    companion object {
        fun of(model: Any): GlideImageOptions = GlideImageOptions(model)
    }
}
