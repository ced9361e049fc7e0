/*
 * Pages one image per URL in a ViewPager, with the page count following imageUrls (0 when null).
 * Each page inflates the banner layout, loads its image through the fragment-bound loader and
 * wires a throttled, delayed click stream to ShareFoldersAction with that page's position.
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
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.ImageLoader
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class BannerPagerAdapter(val mContainerFragment: BaseFragment, private val imageUrls: List<String>?, val labels: List<String>?) : PagerAdapter() {
    private val mAppContext: Context
    private val inflater: LayoutInflater

    init {
        // The application context, not the fragment's, is used for inflation and integer resource
        // lookups.
        this.mAppContext = MyApp.getInstance()
        this.inflater = LayoutInflater.from(mAppContext)
    }

    override fun getCount(): Int {
        return imageUrls?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // 告诉ViewPager调用notifyDataSetChanged后，其所有子View都需要更新
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = inflater.inflate(R.layout.item_image_banner, container, false)
        val imageView = inflate.findViewById<ImageView>(R.id.iv_banner_image)
        // The non-null assertion holds because the pager only instantiates positions below
        // getCount, which is 0 when the list is null.
        ImageLoader.loadFragmentImage(mContainerFragment, imageUrls!![position], imageView)

        container.addView(inflate)
        // throttleFirst keeps the first tap in each click_throttle window, the stream ends on
        // fragment DETACH, and delay moves emissions off the main thread, so observeOn brings them
        // back.
        RxView.clicks(imageView)
                .throttleFirst(AndroidUtils.getIntegerRes(mAppContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(mContainerFragment.bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(mAppContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareFoldersAction<Void>(this, position))

        // The inflated view is the page key: isViewFromObject matches it by equality and
        // destroyItem casts it back to View.
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
