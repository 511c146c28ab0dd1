/*
 * Hosts the bookstore pager screen. initViews pads the top bar below the status bar, then hands
 * the wiring to the presenter through bindView. The presenter is created on first access, which
 * also sets isActive, so refresh and destroy calls reach it only after that. When a page is
 * selected the presenter calls back into loadCover, and the cover is drawn only for the page the
 * pager currently shows.
 */
package app.index.bookstore

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import bookstore.index.adapter.BookstoreTabsAdapter
import app.index.bookstore.callback.BookStorePageCallback
import basic.fragment.BaseFragment
import basic.glide.GlideApp
import basic.image.GlideImageOptions
import basic.util.getStatusBarHeight
import basic.util.toGlideUrl
import basic.util.topPadding
import basic.util.unsafeLazy
import basic.util.withContext
import com.lanlatra.novel.modules.index.widget.IndexBookStoreTab
import com.lanlatra.novel.modules_index.R
import net.lucode.hackware.magicindicator.MagicIndicator
import skin.SkinManager
import viewfinder.lazyFindViewById

class BookStoreFragment : BaseFragment(R.layout.fragment_index_bookstore), BookStorePageCallback {

    val viewPager: ViewPager by lazyFindViewById(R.id.viewpager)

    val searchView: View by lazyFindViewById(R.id.tv_search)

    val topLayout: View by lazyFindViewById(R.id.fl_top)

    val indicator: MagicIndicator by lazyFindViewById(R.id.indicator)

    val tab: IndexBookStoreTab by lazyFindViewById(R.id.tab)

    val coverImage: ImageView by lazyFindViewById(R.id.mIvCover)

    val coverBackground: View by lazyFindViewById(R.id.mIvCoverBg)

    val pagerAdapter: BookstoreTabsAdapter by lazy(LazyThreadSafetyMode.NONE) { BookstoreTabsAdapter(this) }

    // Creating the presenter marks it as active, so teardown only touches an existing one
    val presenter: BookStorePresenter by unsafeLazy {
        // The flag is set inside the lazy block. Checking isActive rather than reading presenter
        // keeps refresh and destroy from creating a presenter just to use or tear it down.
        isActive = true
        BookStorePresenter(this)
    }

    private var isActive = false

    override fun isNightMode(): Boolean {
        return SkinManager.getInstance().currentSkin.isNight()
    }

    fun refreshCurrentPage() {
        if (isActive) {
            presenter.refreshCurrentPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isActive) {
            presenter.unregisterPrefListener()
        }
    }

    override fun initViews() {
        super.initViews()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the padding the layout already has, so the top bar
            // content starts below the status bar.
            topLayout.topPadding += getStatusBarHeight(activity)
        }
        presenter.bindView()
    }

    override fun loadCover(url: String, page: BookStorePage) {
        val current = pagerAdapter.getFragment(viewPager.currentItem)
        // Requests from any page other than the one shown are ignored, so only the visible page
        // sets the cover.
        if (current == page) {
            GlideApp.with(coverImage).load(toGlideUrl(url))
                .listener(GlideImageOptions.of(toGlideUrl(url)).apply {
                    // The same URL also feeds a blurred copy into the background view through the
                    // listener options.
                    setBlur(3, 4, 1)
                    into(coverBackground)
                })
                .withContext(context).into(coverImage)
        }
    }
}
