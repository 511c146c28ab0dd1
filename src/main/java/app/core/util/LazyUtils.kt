/*
 * Builds lazy values with no locking, for values touched from one thread only.
 */
package app.core.util

object LazyUtils {
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
