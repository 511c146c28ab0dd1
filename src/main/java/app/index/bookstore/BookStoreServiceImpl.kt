/*
 * Service entry that builds bookstore pages without cover callbacks and the two-tab gender screen.
 */
package app.index.bookstore

import androidx.fragment.app.Fragment
import app.service.BookStoreService

class BookStoreServiceImpl : BookStoreService {
    override fun getBookStorePage(type: Int, flag: Boolean): Fragment? = BookStorePage.create(type, null)

    override fun getBookStoreFragment(): Fragment? = GenderTabFragment()
}
