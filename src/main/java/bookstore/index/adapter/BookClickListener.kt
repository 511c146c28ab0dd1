/*
 * Opens the book detail route for the given book when its view is clicked, passing the book id and
 * the whole bean as extras.
 */
package bookstore.index.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.sharebean.SimpleNovelBean

class BookClickListener( private val bean: SimpleNovelBean) :View.OnClickListener{
    override fun onClick(v: View) {
        ARouter.getInstance().build("/bookstore/book_detail")
            .withString("book_id", bean.bookId)
            .withSerializable("book_detail", bean)
            .navigation(v.context)
    }
}
