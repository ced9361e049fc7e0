/*
 * Runs the art search results screen, which shows sort tabs, a filter button, and a list that can
 * pull to refresh and load more pages. Sort-tab taps and ArtSearchEvent filter events both write
 * into the shared searchParams map. Each then calls applyFilters, which adds the current orderby
 * code and hands the map to ArtSearchLoader. Results come back through showPagedResults, which
 * adds pages to the end or replaces the artItems list that the adapter shares. The fragment
 * listens on EventBus from onAttach until onDetach.
 */
package com.evberia.search.art

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.adapter.ArtItemAdapter3
import com.evberia.event.ArtFilterEvent
import com.evberia.event.ArtJoinTuluEvent
import com.evberia.event.ArtSearchEvent
import com.evberia.event.LoginEvent
import com.evberia.model.TabEntity
import com.evberia.model.entity.ArtItemInfo
import com.evberia.search.SearchBaseFragment
import com.evberia.search.SearchPresenter
import com.evberia.search.organ.ArtResultView
import com.evberia.search.organ.ArtSearchLoader
import com.evberia.utils.AndroidUtils
import com.evberia.utils.LoadState
import com.evberia.view.EmptyView
import com.evberia.view.prlayout.OnRefreshListener
import com.evberia.view.util.SpaceItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_search_art.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 艺术品搜索页
 */

class SearchArtFragment : SearchBaseFragment(), ArtResultView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private var organPresenter: ArtSearchLoader? = null

    init {
        // searchPresenter must be assigned before the next line, because ArtSearchLoader receives
        // it through a non-null assertion.
        searchPresenter = SearchPresenter(this, this, 2)
        organPresenter = ArtSearchLoader(this, this, searchPresenter!!)
    }

    var artAdapter: ArtItemAdapter3? = null
        private set
    /**
     * sortTitles, sortIcons and sortIconsActive are parallel arrays indexed by tab position.
     * onFirstUserVisible loops over sortTitles.indices, so both icon arrays must be at least as
     * long as sortTitles.
     */
    private val sortTitles = arrayOf("拍品时间", "成交价", "估价")
    private val sortIcons = intArrayOf(R.drawable.vector_drawable_down, R.drawable.vector_drawable_down, R
            .drawable.vector_drawable_down)
    private val sortIconsActive = intArrayOf(R.drawable.vector_drawable_up, R.drawable.vector_drawable_up, R.drawable
            .vector_drawable_up)
    /**
     * Kept across queries and holds the orderby entry plus every active filter key; it is cleared
     * only in showKeyword.
     */
    private val searchParams = HashMap<String, String>()
    private val artItems = ArrayList<ArtItemInfo>()
    private val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * 1 is the descending code for tab 0 in setDescOrder, so the default sort is tab 0 descending.
     */
    private var orderBy = 1 // 排序参数
    var isLoadMore: Boolean = true
        set(loadMore) {
            field = loadMore
        }
    var artFilterDialog: ArtFilterDialogFragment? = null
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        return inflater!!.inflate(R.layout.fragment_search_art, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * A first tap on a tab picks the descending code: tab 0 gives 1, tab 1 gives 6, tab 2 gives 3.
     * For example, tapping the second tab searches with orderby "6". An index outside 0 to 2
     * leaves orderBy unchanged, but the search still runs again.
     */
    private fun setDescOrder(i: Int) {
        when (i) {
            0 -> orderBy = 1
            1 -> orderBy = 6
            2 -> orderBy = 3
        }
        applyFilters()
    }

    /**
     * Reselecting a tab gives the ascending codes 2, 7 and 4. Further reselects stay ascending,
     * because only onTabSelect switches back to the descending codes.
     */
    private fun setAscOrder(i: Int) {
        when (i) {
            0 -> orderBy = 2
            1 -> orderBy = 7
            2 -> orderBy = 4
        }
        applyFilters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArtFilterEvent) {
        // The dialog is rebuilt only when the event carries artStatusInfo. Otherwise the previous
        // dialog, or null, is kept.
        event.artStatusInfo?.let {
            artFilterDialog = ArtFilterDialogFragment.FACTORY.create(event.artStatusInfo!!)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArtJoinTuluEvent) {
        // Skips the scan when the adapter has no data yet.
        if (artAdapter?.data == null || artAdapter!!.data!!.size == 0) {
            return
        }
        // The scan runs on the io scheduler and stops at the first item whose artCode matches. The
        // update is delivered on the main thread and is dropped once the fragment detaches.
        Observable.from(artAdapter!!.data) // 找出与事件编号相同的拍品并更新其状态
                .subscribeOn(Schedulers.io())
                .filter { artItemInfo -> artItemInfo.artCode == event.artItemInfo.artCode }
                .take(1)
                .compose(bindUntilEvent<ArtItemInfo>(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { artItemInfo -> updateArtJoinStatus(artItemInfo) }
    }

    private fun updateArtJoinStatus(artInfo: ArtItemInfo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        // Rebinds every visible row after a login.
        artAdapter?.notifyDataSetChanged()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Builds one tab per title, with the active icon taken from sortIconsActive and the
        // inactive one from sortIcons.
        for (i in sortTitles.indices) {
            tabEntities.add(TabEntity(sortTitles[i], sortIconsActive[i], sortIcons[i]))
        }
        selectArtFilter.setTabData(tabEntities)
        // Puts the default orderby into the map before any query can run.
        searchParams["orderby"] = orderBy.toString() // 默认排序
        // 排序选择监听
        selectArtFilter.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                setDescOrder(position)
            }

            override fun onTabReselect(position: Int) {
                setAscOrder(position)
            }
        })
        // Filter clicks are throttled and then delayed by the click_throttle and click_delay
        // resource values, in milliseconds. The subscription ends when the fragment detaches.
        RxView.clicks(llFilter)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit
                        .MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ArtFilterDialogShower<Any>(this))
        // The adapter is given artItems itself, so showPagedResults changes the rows by mutating
        // this list.
        artAdapter = ArtItemAdapter3(artItems, this)
        artAdapter!!.setOnLoadMoreListener(this)
        rvList.layoutManager = LinearLayoutManager(host)
        rvList.adapter = artAdapter
        val space = AndroidUtils.dpToPx(appContext, 6f)
        val decoration = SpaceItemDecoration2(space)
        rvList.addItemDecoration(decoration)
        val emptyView = EmptyView(host)
        emptyView.setStatusHint(getString(R.string.no_search_data))
        artAdapter!!.setEmptyView(emptyView)
        pullRefreshLayout.setOnRefreshListener(this)
        pullRefreshLayout.isEnabled = true
        // 已有搜索关键词时直接搜索
        if (loadingFlag.get() && !TextUtils.isEmpty(organPresenter?.getKeyword())) {
            // If showKeyword already set the flag before the views existed, the stored keyword is
            // replayed here now that selectArtFilter and the list are available.
            showKeyword(organPresenter?.getKeyword()!!)
        }
    }

    /**
     * Always stores the keyword and sets loadingFlag. Resetting the sort and filters and running
     * the query happen only when isFirstVisible is false.
     */
    override fun showKeyword(keyword: String) {
        organPresenter?.setKeyword(keyword)
        loadingFlag.set(true)
        // 重置排序和筛选条件
        if (!isFirstVisible) {
            isLoadMore = true
            // A new keyword drops every filter and the chosen sort, so its query runs with orderby
            // 1 alone.
            searchParams.clear()
            selectArtFilter.currentTab = 0
            orderBy = 1
            searchParams["orderby"] = orderBy.toString()
            organPresenter!!.searchWithParams(searchParams)
            tvFilter?.setTextColor(resources.getColor(R.color.GREY_851))
            ivFilterIcon?.setImageResource(R.drawable.filter_icon)
            artFilterDialog?.resetFilters()
        }
    }

    /**
     * A LOAD_MORE page is added to the end of artItems. Any other state replaces artItems when
     * list is non-null, then refreshes the adapter with the keywords and scrolls to the top. For
     * example, 20 shown items plus a 20-item LOAD_MORE page gives 40, while a PULL_REFRESH with 20
     * leaves exactly 20.
     */
    override fun showPagedResults(list: List<ArtItemInfo>?, hasMoreResults: Boolean, loadState: LoadState?, keywords: String) {
        defaultView.visibility = View.INVISIBLE
        pullRefreshLayout.visibility = View.VISIBLE
        llArtSort.visibility = View.VISIBLE
        when (loadState) {
            LoadState.LOAD_MORE -> if (list != null) {
                artItems.addAll(list)
                artAdapter!!.notifyDataSetChanged()
            }
            LoadState.PULL_REFRESH -> {
                pullRefreshLayout.isRefreshing = false
            }
            else -> {
            }
        }
        // With a null list in a non-LOAD_MORE state, the old items stay but are still passed to
        // updateItems.
        if (list != null && loadState != LoadState.LOAD_MORE) {
            artItems.clear()
            artItems.addAll(list)
        }
        if (loadState != LoadState.LOAD_MORE) {
            artAdapter!!.updateItems(artItems, keywords)
            rvList.layoutManager!!.scrollToPosition(0)
        }
        // Tells the adapter whether to keep its load-more footer or show that the end has been
        // reached.
        if (hasMoreResults) {
            artAdapter?.loadMoreComplete()
        } else {
            artAdapter?.loadMoreEnd()
        }
    }

    override fun onRefresh() {
        organPresenter?.pullRefresh()
    }

    override fun onLoadMoreRequested() {
        organPresenter?.loadMore()
    }

    override fun onHistoryCleared() {
        // Undoes the visibility changes made in showPagedResults, bringing back the default view.
        defaultView.visibility = View.VISIBLE
        pullRefreshLayout.visibility = View.INVISIBLE
        llArtSort.visibility = View.INVISIBLE
    }

    fun applyFilters() {
        // Called by both the sort handlers and the filter event, so every query carries the
        // current orderBy together with the accumulated filters.
        searchParams["orderby"] = orderBy.toString()
        organPresenter!!.searchWithParams(searchParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArtSearchEvent) {
        // 合并筛选参数
        val map = HashMap(event.artSearchMap)
        // 移除不需要处理的参数
        map.remove("stateAdapterPosition")
        map.remove("selectedOrganTitle")
        map.remove("selectedClassTitle")
        // 更新或移除对应的参数
        val it = map.entries.iterator()
        while (it.hasNext()) {
            val(key, value) = it.next()
            if (TextUtils.isEmpty(value)) {
                searchParams.remove(key)
                it.remove()
            } else {
                searchParams[key] = value
            }
        }
        // 更新筛选提示状态
        if (map.size == 0) {
            tvFilter?.setTextColor(resources.getColor(R.color.GREY_851))
            ivFilterIcon?.setImageResource(R.drawable.filter_icon)
        } else {
            tvFilter?.setTextColor(resources.getColor(R.color.RED_846))
            ivFilterIcon?.setImageResource(R.drawable.vector_drawable_filter)
        }
        applyFilters()
    }

    companion object {
        /**
         * Static accessors that let other classes reach appContext and the private sort setters.
         */
        @JvmStatic fun getAppContext(fragment: SearchArtFragment) = fragment.appContext
        @JvmStatic fun selectAscOrder(fragment: SearchArtFragment, i: Int) = fragment.setAscOrder(i)
        @JvmStatic fun selectDescOrder(fragment: SearchArtFragment, i: Int) = fragment.setDescOrder(i)
    }
}
