/*
 * Catalogue reader. Each call reads the bundled bookstore.json, takes the array stored under the
 * gender's number and turns each entry into a titled column of books.
 */
package com.lanlatra.novel.sharebean

import com.lanlatra.basic.app.App
import org.json.JSONObject

class BookStoreColumn(val title: String, val books: List<SimpleNovelBean>) {

    companion object {
        /** The columns of the shipped catalogue for a gender: 1 boy, 2 girl. */
        @JvmStatic
        fun getColumn(gender: Int): List<BookStoreColumn> {
            // Read from assets on every call, with no cache.
            val text = App.instance.assets.open("bookstore.json").bufferedReader().use { it.readText() }
            // A missing gender key gives an empty list.
            val columns = JSONObject(text).optJSONArray(gender.toString()) ?: return emptyList()
            return (0 until columns.length()).map { i ->
                val column = columns.getJSONObject(i)
                // Any absent field in a column or book throws JSONException and fails the whole
                // call.
                val books = column.getJSONArray("books")
                BookStoreColumn(column.getString("title"), (0 until books.length()).map { j ->
                    val book = books.getJSONObject(j)
                    SimpleNovelBean().apply {
                        bookId = book.getString("bookId")
                        title = book.getString("title")
                        author = book.getString("author")
                        cover = book.getString("cover")
                        intro = book.getString("intro")
                        category = book.getString("category")
                        wordNum = book.getInt("wordNum")
                        // Stored as doubles in the JSON and narrowed to Float.
                        score = book.getDouble("score").toFloat()
                        mark = book.getDouble("mark").toFloat()
                    }
                })
            }
        }
    }
}
