/*
 * Pages BaseScrollBean items in a ViewPager, one cropped image per item, with the page count
 * following items (0 when null). Each page's image gets a throttled, delayed click stream bound to
 * the fragment's lifecycle. The stream is handed to ScrollItemClickAction together with this
 * adapter, the ImageView and the position.
 */
package com.evberia.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.Welbevel.R

import com.evberia.app.MyApp
import com.evberia.model.BaseScrollBean
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.ImageLoader
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class GenericBannerAdapter<T : BaseScrollBean>(private val mContainerFragment: BaseFragment, val items: List<T>?, val callback: ScrollItemClickListener?) : PagerAdapter() {
    private val mAppContext: Context
    private val inflater: LayoutInflater

    init {
        // Inflation and integer resource lookups use the application context instead of the
        // fragment's.
        this.mAppContext = MyApp.getInstance()
        this.inflater = LayoutInflater.from(mAppContext)
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // 告诉ViewPager调用notifyDataSetChanged后，其所有子View都需要更新
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = inflater.inflate(R.layout.item_image_banner_cmp, container, false)
        val imageView = inflate.findViewById<ImageView>(R.id.iv_banner_image)
        // The assertion on items holds because pages are only created for positions below
        // getCount, and the URL comes from each bean's getScrollBannerPicUrl.
        ImageLoader.loadFragmentImageCropped(mContainerFragment, items!![position].getScrollBannerPicUrl(), imageView)

        container.addView(inflate)
        // throttleFirst drops repeat taps within click_throttle, the stream stops at fragment
        // DETACH, and observeOn returns to the main thread after the off-thread delay.
        RxView.clicks(imageView)
                .throttleFirst(AndroidUtils.getIntegerRes(mAppContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(mContainerFragment.bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(mAppContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScrollItemClickAction<T>(this, imageView, position))

        // The returned view is the page key that isViewFromObject compares by equality and
        // destroyItem removes.
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
