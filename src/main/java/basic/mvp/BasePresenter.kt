/*
 * Presenter base that holds its fragment, exposes the fragment's context and posts delayed work to
 * the main thread.
 */
package basic.mvp

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

abstract class BasePresenter<V : Fragment>(val view: V) {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Throws when the fragment is not attached.
     */
    val context: Context
        get() = view.requireContext()

    abstract fun bindView()

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        // Runs on the main looper after at least delayMillis.
        handler.postDelayed(runnable, delayMillis)
    }
}
