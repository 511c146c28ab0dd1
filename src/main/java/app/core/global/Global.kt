/*
 * Process-wide store holding the latest value of each exact class and broadcasting it on EventBus
 * at every put.
 */
package app.core.global

import basic.event.EventBus

/** App-wide values, one a class; storing one also posts it, so readers and subscribers agree. */
class Global private constructor() {

    private val values = HashMap<Class<*>, Any>()

    fun <T : Any> get(cls: Class<T>): T? = values[cls]?.let { cls.cast(it) }

    fun put(value: Any) {
        // Values are keyed by runtime class: a subclass value is stored apart, and get with the
        // parent class does not find it.
        values[value.javaClass] = value
        // Posted on every put, even when the value equals the stored one.
        EventBus.getInstance().post(value)
    }

    companion object {
        private val instance = Global()

        @JvmStatic
        fun getInstance() = instance
    }
}
