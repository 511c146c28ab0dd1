/*
 * Service contract giving one bookstore page by type, or the whole bookstore screen.
 */
package app.service

import androidx.fragment.app.Fragment

interface BookStoreService {
    fun getBookStorePage(type: Int, flag: Boolean): Fragment?

    fun getBookStoreFragment(): Fragment?
}
