/*
 * Process-wide bus keyed by exact event class. It remembers the last event of each class for
 * sticky subscribers and calls each subscriber's single callback.
 */
package basic.event

class EventBus private constructor() {

    interface EventSubscriber<T> {
        /**
         * Called for every event class, whatever its name says.
         */
        fun onReadingPrefChanged(prefs: T?)
    }

    /**
     * Lists keep registration order; a subscriber registered twice is called twice.
     */
    private val subscribers = HashMap<Class<*>, MutableList<EventSubscriber<*>>>()
    /**
     * Kept even with no subscribers, so a later sticky register still receives it.
     */
    private val lastEvents = HashMap<Class<*>, Any>()

    /** A sticky subscriber gets the last event of its class at once, if there was one. */
    fun <T : Any> register(cls: Class<T>, subscriber: EventSubscriber<T>, sticky: Boolean) {
        subscribers.getOrPut(cls) { ArrayList() }.add(subscriber)
        if (sticky) {
            lastEvents[cls]?.let { subscriber.onReadingPrefChanged(cls.cast(it)) }
        }
    }

    fun <T : Any> unregister(cls: Class<T>, subscriber: EventSubscriber<T>) {
        subscribers[cls]?.remove(subscriber)
    }

    @Suppress("UNCHECKED_CAST")
    fun post(event: Any) {
        lastEvents[event.javaClass] = event
        // Dispatch walks a copy, so a subscriber may register or unregister inside its callback.
        subscribers[event.javaClass]?.toList()?.forEach {
            (it as EventSubscriber<Any>).onReadingPrefChanged(event)
        }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
