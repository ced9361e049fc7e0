/*
 * A home screen fragment that hosts two child fragments, an auctions list and an art list,
 * switched by a two-tab layout, plus a search button and a city filter. On a fresh start it adds
 * both children with tags equal to the tab keys; after recreation it finds them by tag and
 * reapplies the saved tab through switchTab. City lists arrive as EventBus events and are kept per
 * auction tab, so the city dialog can show the list matching the auctions fragment's current
 * index. It registers with EventBus in onAttach and unregisters in onDetach, so the subscriber
 * methods only run while attached.
 */
package com.evberia.home

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.city.CityListDialogFragment
import com.evberia.event.HomeCityListEvent
import com.evberia.event.HomeCityTextEvent
import com.evberia.event.MainRefreshEvent
import com.evberia.home.art.ArtFragment
import com.evberia.home.auction.AuctionTab
import com.evberia.home.auction.AuctionsFragment
import com.evberia.model.entity.CityItemInfo
import com.evberia.ui.base.BaseLazyFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.Logger
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_main_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class MainHomeFragment : BaseLazyFragment() {
    private var auctionsFragment: AuctionsFragment? = null
    private var artFragment: ArtFragment? = null

    /**
     * Filled from HomeCityListEvent with the PREVIEW index; stays null until a non-empty list
     * arrives.
     */
    private var previewCityList: MutableList<CityItemInfo>? = null
    private var resultCityList: MutableList<CityItemInfo>? = null
    /**
     * Created on the first city-filter click and reused for later clicks.
     */
    private var cityListDialog: CityListDialogFragment? = null

    private val tabTitles = arrayOf("拍卖会", "拍品")
    // tab keys, also used as the child fragment tags
    private val auctionTab = "auction"
    val artTab = "art"

    /**
     * Saved in onSaveInstanceState and read back in onCreateView, so the selected tab survives
     * recreation.
     */
    private var currentTab = auctionTab

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        Logger.logInfo("test", "MainHomeFragment=========onFirstUserVisible=========")
        addToolbarView(toolbar, R.layout.layout_home_toolbar)
        tabAuctionData.setTabData(tabTitles)
        tabAuctionData.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchTab(tabKeyAt(position))
            }

            override fun onTabReselect(position: Int) {
                switchTab(tabKeyAt(position))
            }
        })
        // Selects the tab from currentTab, so a tab restored from saved state is highlighted
        // rather than always the first.
        tabAuctionData.currentTab = tabIndexOf(currentTab)
        tabAuctionData.invalidate()
        // INVISIBLE rather than GONE keeps the filter's layout space when the art tab is shown.
        tvCityFilter.visibility = if (artTab == currentTab) View.INVISIBLE else View.VISIBLE
        // throttleFirst drops repeat taps within click_throttle ms, the click is then delayed by
        // click_delay ms, and bindUntilEvent ends the stream on DETACH.
        RxView.clicks(ivBtnSearch).throttleFirst(AndroidUtils.getIntegerRes(
                appContext, R.integer.click_throttle),
                TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Void>( FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(
                        appContext, R.integer.click_delay),
                        TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(HomeSwitchAction<Void>(this))

        RxView.clicks(tvCityFilter).throttleFirst(AndroidUtils.getIntegerRes(
                appContext, R.integer.click_throttle),
                TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Void>( FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(
                        appContext, R.integer.click_delay),
                        TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Void>{
                    override fun call(nothing: Void?) {
                        val dialog = cityListDialog ?: CityListDialogFragment().also { cityListDialog = it }
                        // Uses resultCityList only when the auctions fragment is on RESULT; a null
                        // auctionsFragment compares unequal and falls back to previewCityList.
                        dialog.setCityList(if (auctionsFragment?.currentIndex == AuctionTab.RESULT) resultCityList else previewCityList)
                        dialog.show(childFragmentManager, CityListDialogFragment::class.java.simpleName)
                    }
                })
    }

    private fun tabIndexOf(tabKey: String?): Int {
        // Only the art key maps to 1; every other value, including null, maps to 0.
        return if (auctionTab != tabKey && artTab == tabKey) 1 else 0
    }

    /**
     * Indexes other than 0 and 1 fall back to the auction key, e.g. 2 gives "auction".
     */
    private fun tabKeyAt(tabIndex: Int): String {
        return if (0 == tabIndex) auctionTab
        else if (1 == tabIndex) artTab
        else auctionTab
    }

    fun switchTab(tabKey: String?) {
        // A null key falls back to the auction tab.
        val tab = tabKey ?: auctionTab
        if (artTab == tab) {
            tvCityFilter?.visibility = View.INVISIBLE
        } else {
            tvCityFilter?.visibility = View.VISIBLE
        }

        val fValues = mutableListOf<Fragment>()
        auctionsFragment?.let { it -> fValues.add(it) }
        artFragment?.let { it -> fValues.add(it) }
        val transaction = childFragmentManager.beginTransaction()
        for(f in fValues) {
            // Works because the children were added with tags equal to the tab keys; the matching
            // child is shown and every other child hidden.
            if (tab == f.tag) {
                if (!f.isHidden) transaction.hide(f)
                transaction.show(f)
            } else {
                transaction.hide(f)
            }
        }

        transaction.commit()
        fValues.clear()

        // Updated after the transaction so MainRefreshEvent routes to the newly selected child.
        currentTab = tab
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(
                R.layout.fragment_main_home, container, false)
        // Art is added first and hidden, and auctions added last and left visible, matching the
        // initial currentTab of auctionTab.
        if (savedInstanceState == null) {
            val frag0 = AuctionsFragment.FACTORY.newInstance()
            val frag1 = ArtFragment.FACTORY.newInstance()
            auctionsFragment = frag0
            artFragment = frag1

            childFragmentManager
                    .beginTransaction()
                    .add(R.id.flContentWrap, frag1, artTab)
                    .hide(frag1)
                    .add(R.id.flContentWrap, frag0, auctionTab)
                    .commit()
        } else {
            currentTab = savedInstanceState.getString("currentTab")
            // After recreation the fragment manager has already restored the children, so they are
            // looked up by tag instead of added again.
            auctionsFragment = childFragmentManager.findFragmentByTag(auctionTab) as AuctionsFragment
            artFragment = childFragmentManager.findFragmentByTag(artTab) as ArtFragment

            switchTab(currentTab)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeCityListEvent) {
        // Null or empty lists are ignored, so an earlier non-empty list stays in place.
        if (event.cityList == null || event.cityList.isEmpty()) return

        // Events without an index, or with an index other than PREVIEW or RESULT, change nothing.
        val idx = event.index ?: return
        when(idx) {
            AuctionTab.PREVIEW -> previewCityList = event.cityList
            AuctionTab.RESULT -> resultCityList = event.cityList
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeCityTextEvent) {
        // The synthetic view can be null when the event arrives while no view exists.
        if (tvCityFilter == null) return
        // A real city is shown in red; an empty value or "全部" restores the default label in gray.
        if (!TextUtils.isEmpty(event.city) && "全部" != event.city) {
            tvCityFilter.text = event.city
            tvCityFilter.setTextColor(host.resources.getColor(R.color.red_color))
        } else {
            tvCityFilter.setText(R.string.filter_city)
            tvCityFilter.setTextColor(host.resources.getColor(R.color.gray_color))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainRefreshEvent) {
        // Only index 1 is handled, and only while this fragment is the visible page.
        if (event.index != 1) return
        if (!userVisibleHint) return

        // Refreshes just the child for the current tab, and only if that child is currently
        // visible.
        if (auctionTab == currentTab) {
            val fragment = auctionsFragment ?: return
            if (fragment.isVisible) {
                fragment.refresh()
            }
        } else if (artTab == currentTab) {
            val fragment = artFragment ?: return
            if (fragment.isVisible) {
                fragment.reloadData()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = outState!!
        // The key must match the one read in onCreateView.
        bundle.putString("currentTab", currentTab)
        super.onSaveInstanceState(bundle)
    }

    companion object {
        /**
         * Static accessors let callers outside the class read the current tab key and the host
         * context.
         */
        @JvmStatic fun getCurrentTab(fragment: MainHomeFragment) = fragment.currentTab
        @JvmStatic fun getHostContext(fragment: MainHomeFragment): Context = fragment.host
    }
}
