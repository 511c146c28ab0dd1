/*
 * Launch screen that shows the bookstore fragment over the whole content area.
 */
package app.index

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.index.bookstore.BookStoreFragment

class IndexActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the manager restores the fragment itself, so the fragment is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, BookStoreFragment())
                .commit()
        }
    }
}
