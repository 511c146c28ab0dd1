/*
 * Night check derived on each read from the app's current configuration.
 */
package skin

import android.content.res.Configuration
import com.lanlatra.basic.app.App

/** The skin follows the app's configuration: night when its uiMode says so. */
class SkinManager private constructor() {

    /**
     * A new Skin on each access, so it follows configuration changes.
     */
    val currentSkin: Skin
        get() = Skin(App.instance.resources.configuration.uiMode)

    class Skin(private val uiMode: Int) {
        // Only the night bits are compared, so both NIGHT_NO and undefined count as day.
        fun isNight() = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        private val instance = SkinManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
