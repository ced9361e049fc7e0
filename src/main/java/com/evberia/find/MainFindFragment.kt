/*
 * Runs a news feed screen: a RecyclerView of news items under a header that holds a row of banner
 * tabs and a paged agency carousel with dots and an auto-scroll timer. All adapter, header and
 * presenter setup is deferred to onFirstUserVisible, and the showBanners, showNews and
 * showAgencies callbacks then fill the header and the shared newsList that the adapter reads.
 * Pull-to-refresh and load-more requests are forwarded to presenter11. Taps are debounced, delayed
 * and bound to the fragment lifecycle before their actions run on the main thread. The fragment is
 * registered on EventBus only between onAttach and onDetach.
 */
package com.evberia.find

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.Welbevel.R
import com.evberia.adapter.BannerClickListener
import com.evberia.adapter.BannerPagerAdapter2
import com.evberia.adapter.NewsAdapter
import com.evberia.app.LocalCache
import com.evberia.event.MainRefreshEvent
import com.evberia.model.BaseScrollBean
import com.evberia.model.entity.AgencyListInfo
import com.evberia.model.entity.FindBannerItemInfo
import com.evberia.model.entity.NewsItemInfo
import com.evberia.net.ApiClient
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseLazyFragment
import com.evberia.utils.ActivityNavigator
import com.evberia.utils.AndroidUtils
import com.evberia.utils.ErrorHandler
import com.evberia.utils.ImageLoader
import com.evberia.utils.LoadState
import com.evberia.view.EmptyView
import com.evberia.view.prlayout.OnRefreshListener
import com.evberia.view.prlayout.PullRefreshLayout
import com.evberia.view.util.BannerDotsController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_find.*
import kotlinx.android.synthetic.main.layout_header_find.view.*
import kotlinx.android.synthetic.main.text_find_tab_layout.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable.timer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.android.schedulers.AndroidSchedulers.mainThread
import rx.schedulers.Schedulers.io
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainFindFragment : BaseLazyFragment(), BannerClickListener, FindView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Null until onFirstUserVisible runs, so onRefresh and onLoadMoreRequested throw through !! if
     * they fire earlier.
     */
    private var presenter11: FindPresenter? = null

    // ── Views ──
    private var headerView: View? = null

    // ── Adapters ──
    private var newsAdapter: NewsAdapter? = null

    // ── Data ──
    private val newsList = ArrayList<NewsItemInfo>()

    // ── RxJava subscriptions ──
    private var bannerSubscription: Subscription? = null

    /**
     * Order matters here: the adapter must exist before the header, the empty view and the
     * load-more flag are attached to it, and the presenter is created last.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        newsAdapter = NewsAdapter(newsList,this@MainFindFragment)
        newsAdapter!!.setOnLoadMoreListener(this@MainFindFragment)
        val newsLayoutManager = LinearLayoutManager(host)
        mRecyclerView.layoutManager = newsLayoutManager
        mRecyclerView.adapter = newsAdapter
        pullRefreshLayout.setOnRefreshListener(this@MainFindFragment)
        pullRefreshLayout.isEnabled = true

        // Inflated against mRecyclerView with attachToRoot false, so the RecyclerView's layout
        // params apply while the adapter owns the view.
        headerView = LayoutInflater.from(host)
                .inflate(R.layout.layout_header_find, mRecyclerView, false)

        newsAdapter!!.addHeaderView(headerView)
        val emptyView = EmptyView(host)
        newsAdapter!!.setEmptyView(emptyView)
        newsAdapter!!.setEnableLoadMore(true)
        val time11 = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle)

        // Retry taps are debounced, so only the last tap after a quiet period of click_throttle ms
        // passes. That tap is held for click_delay ms and dropped once the fragment detaches.
        RxView.clicks(emptyView)
                .debounce(time11, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(FindRetryAction(this))
        presenter11=FindPresenter(this,this@MainFindFragment)

        // The show callbacks dereference newsAdapter and headerView with !!, so they must not run
        // before the setup above.
        presenter11!!.clearNews()
    }
    override fun onBannerClick(v: View, position: Int, bean: BaseScrollBean) {
         ActivityNavigator.openOrganDetailQuick(host, bean.scrollBannerCode)
    }

    // ── Banner Click ──

    fun handleBannerClick(itemInfo: FindBannerItemInfo) {
        // The token request runs only when needToken is non-zero and the user is logged in. For
        // example, needToken = 1 while logged out falls through to opening linkUrl directly, and
        // that throws if linkUrl is null.
        if (itemInfo.needToken != 0 && LocalCache.isLoggedIn()) {
            // The first subscribeOn puts the request on io. The later subscribeOn(mainThread)
            // makes the FindLoadingAction hook run on the main thread. The result is dropped once
            // the fragment is destroyed.
            ApiClient.getService()
                    .findBannerToken(itemInfo.tarAppId)
                    .subscribeOn(io())
                    .doOnSubscribe(FindLoadingAction(this@MainFindFragment))
                    .subscribeOn(mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BannerTokenAction(this@MainFindFragment, itemInfo),
                            FindErrorDisplayAction(this@MainFindFragment))
        } else {
            ActivityNavigator.openCommonWebByUrl(host, itemInfo.linkUrl!!)
        }
    }

    // ── Lifecycle ──

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_find, container, false)
    }

    // ── MvpView implementations ──

     override fun showBanners(bannerList: MutableList<FindBannerItemInfo>) {
        // Build dynamic tab layout views
        headerView!!.tabLayout.removeAllViews()
        // A zero width with weight 1 splits the row evenly, so four banners each take a quarter.
        // The same params object is shared by every tab.
        val layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        for (itemData in bannerList) {
            val tabItemView = LayoutInflater.from(appContext)
                    .inflate(R.layout.text_find_tab_layout, headerView!!.tabLayout, false)
            tabItemView.layoutParams = layoutParams
            headerView!!.tabLayout.addView(tabItemView)
            ImageLoader.loadImage(host, itemData.picUrl, tabItemView.ivBanner)
            tabItemView.tvName.text = itemData.title
            val time11 = AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle)

            RxView.clicks(tabItemView)
                    .debounce(time11, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BannerClickAction(this@MainFindFragment, itemData))
        }
    }

     override fun showNews(list: MutableList<NewsItemInfo>?, haveMore: Boolean, refreshAction: LoadState?) {
        // Initial loads, pull refreshes and a null state replace the list and jump back to the
        // top. A null list keeps the old items but still resets the adapter and scrolls.
        if (refreshAction != LoadState.LOAD_MORE) {
            if (refreshAction == LoadState.PULL_REFRESH) {
                pullRefreshLayout.isRefreshing = false
            }
            if (list != null) {
                newsList.clear()
                newsList += list
            }
            // newsList itself is handed to the adapter, so the later += and notifyDataSetChanged
            // in the load-more branch act on the adapter's data.
            newsAdapter!!.setNewData(newsList)
            (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        } else {  // load more
            // Load more appends the new page to the current items, and a null page adds nothing.
            if (list != null) {
                newsList += list
                newsAdapter!!.notifyDataSetChanged()
            }
        }
        // Applied in both branches: haveMore keeps load-more armed, otherwise the adapter shows
        // its end state.
        if (haveMore) {
            newsAdapter?.loadMoreComplete()
        } else {
            newsAdapter?.loadMoreEnd()
        }
    }

    override fun onRefresh(){
        presenter11!!.loadNews()
    }
     override fun showAgencies(agencyList: MutableList<AgencyListInfo>) {
        // An empty list hides the header block and returns before any carousel work.
        if (agencyList.isNotEmpty()) {
            headerView!!.llFindHeader.visibility = View.VISIBLE
        } else {
            headerView!!.llFindHeader.visibility = View.GONE
            return
        }
        // group agencies in threes for banner pages
        val agencyTwoList = ArrayList<List<AgencyListInfo>>()
        var agencyTwo: ArrayList<AgencyListInfo>? = null
        // Packs agencies into pages of three. With seven agencies, indices 2 and 5 close full
        // pages and index 6 is last with 6 % 3 = 0, giving [0,1,2], [3,4,5], [6]. With six, index
        // 5 closes the last page in the first branch, so no extra page is added.
        for (i in 0 until agencyList.size) {
            if (i % 3 == 0) {
                agencyTwo = ArrayList()
                agencyTwo.add(agencyList[i])
            } else {
                agencyTwo!!.add(agencyList[i])
            }
            if (i % 3 == 2) {
                agencyTwoList.add(agencyTwo)
            } else if (i == agencyList.size - 1 && i % 3 != 2) {
                agencyTwoList.add(agencyTwo)
            }
        }
        // Cancels the previous auto-scroll timer before the carousel gets a new adapter.
        if (bannerSubscription != null) {
            if (bannerSubscription!!.isUnsubscribed == false)
                bannerSubscription!!.unsubscribe()
        }
        headerView!!.scrollBanner.adapter = BannerPagerAdapter2(this@MainFindFragment, agencyTwoList, this@MainFindFragment)
        // One dot per page, starting with page 0 selected.
        BannerDotsController(appContext, headerView!!.scrollBanner, headerView!!.llDots).initDots(agencyTwoList.size, 0)
        // Fires once, two seconds after each showAgencies call, and any error is swallowed by
        // IgnoreErrorAction.
        bannerSubscription = timer(2, TimeUnit.SECONDS)
                .subscribeOn(io())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BannerAutoScrollAction(this),IgnoreErrorAction.INSTANCE)
        // The "more" link uses the same debounce, delay and detach binding as the other taps
        // before LoginAction runs.
        RxView.clicks(headerView!!.newsHeaderMore)
                .debounce(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginAction(this))
    }

     /**
      * Asks the presenter for the next page of news. It throws if called before
      * onFirstUserVisible has created the presenter.
      */
     override fun onLoadMoreRequested() {
        presenter11!!.loadMoreNews()
    }

    /**
     * May return null before onFirstUserVisible.
     */
    fun getPresenter7() = presenter11

    /*
 * Get current fragment's
 * host, for accessing method belonging to activity easier
 * */

    /*
    * Get context, for only need to get context usage
    * */
    companion object {

        /**
         * Returns the fragment's host activity for callers outside the fragment.
         */
        fun activityOf(f: MainFindFragment): BaseActivity {

            return f.host

        }

        fun contextOf(f: MainFindFragment): Context {

            return f.appContext

        }

        fun helperOf(f: MainFindFragment): ErrorHandler {

            // Returns the inherited presenter typed as ErrorHandler, which is a separate property
            // from presenter11.
            return f.presenter

        }

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Registration is paired with the unregister in onDetach. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        // Unregistered before super.onDetach so no events arrive on a detached fragment.
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainRefreshEvent) {
        // Reacts only to index 3 and only while visible. The safe call ignores events that arrive
        // before the presenter exists.
        if (event.index == 3 && userVisibleHint) {
            presenter11?.resetNews()
        }
    }
}
