/*
 * Process-wide map from an interface class to one implementation.
 */
package common.service

class ServiceHub private constructor() {

    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> register(cls: Class<T>, service: T) {
        // Registering again for the same class replaces the earlier service.
        services[cls] = service
    }

    /**
     * Null when nothing is registered for the class.
     */
    fun <T : Any> getService(cls: Class<T>): T? = services[cls]?.let { cls.cast(it) }

    companion object {
        private val instance = ServiceHub()

        @JvmStatic
        fun getInstance() = instance
    }
}
