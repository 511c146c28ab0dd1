/*
 * Extension factories on IndexAdapter that pair an item layout with its singleton binder object,
 * one for the first-final rows and one for the heat rows.
 */
package bookstore.index.adapter

import app.core.adapter.binder.ItemBinder
import app.core.adapter.binder.createItemBinder
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

fun IndexAdapter.createFirstFinal(flag: Boolean): ItemBinder<SimpleNovelBean> =
    createItemBinder(R.layout.item_index_bookstore_finalv3_first, FirstFinalBinder)

fun IndexAdapter.createFirstHeat(flag: Boolean): ItemBinder<SimpleNovelBean> =
    createItemBinder(R.layout.item_index_bookstore_heat, HeatItemBinder)
