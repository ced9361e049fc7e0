/*
 * Shows a letter-indexed list of cities and reports the chosen city over EventBus. The city groups
 * must be set through setCityList before onActivityCreated, which calls loadCities. loadCities
 * flattens the groups on an IO thread through CityInfoToListItemMapper. CityListLoadAction then
 * builds the CityListAdapter on the main thread and attaches it to the view. When a city is
 * selected, the parent dialog's exit animation starts and an AuctionCityFilterEvent carrying the
 * city name is posted.
 */
package com.evberia.city

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.Welbevel.R
import com.evberia.adapter.CityListAdapter
import com.evberia.adapter.CitySelectListener
import com.evberia.event.AuctionCityFilterEvent
import com.evberia.model.entity.CityItemInfo
import com.evberia.model.entity.CityItemListItemInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseFragment
import com.evberia.view.LettersOverlayListView
import com.trello.rxlifecycle.android.FragmentEvent
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class CityListContentFragment : BaseFragment(), CitySelectListener {

    private var adapter: CityListAdapter? = null
    private var cityList: List<CityItemInfo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_city_list_content, container, false)
    }

    fun setAdapter(adapter: CityListAdapter?) {
        this.adapter = adapter
    }

    fun getAdapter(): CityListAdapter? {
        return adapter
    }

    override fun onCitySelected(position: Int, cityName: String) {
        // The exit animation runs only when this fragment is hosted inside a
        // CityListDialogFragment; the event is posted either way.
        if (parentFragment is CityListDialogFragment) {
            (parentFragment as CityListDialogFragment).startExitAnimation()
        }
        EventBus.getDefault().post(AuctionCityFilterEvent(cityName))
    }

    /**
     * Flattens the groups in order and stamps each item with its group's L value. For example, a
     * group with L "A" and two cities followed by a group with L "B" and one city gives three
     * items, the first two sorted under "A". Every group's list and every item must be non-null.
     */
    fun buildListItems(cityInfo: List<CityItemInfo>): List<CityItemListItemInfo> {

        val list = ArrayList<CityItemListItemInfo>()
        for (i in cityInfo.indices) {
            val items = cityInfo[i].list!!
            for (item in items) {
                item!!.sortLetters = cityInfo[i].L
                list.add(item)
            }
        }
        return list
    }

    fun setCityList(cityList: List<CityItemInfo>?) {
        // A null list is ignored, so any list set earlier is kept.
        if (cityList != null) {
            this.cityList = cityList
        }
    }

    fun loadCities() {
        val cityListView = view!!.findViewById(R.id.lolAllCity) as LettersOverlayListView
        cityListView.setLetterArray(com.evberia.utils.LetterUtils.getLetters())
        // cityList must already be set or this throws. Flattening runs on an IO thread and the
        // result is delivered on the main thread. Errors are swallowed by the empty handler, and
        // the chain ends when the fragment detaches.
        Observable.just(cityList!!).map(CityInfoToListItemMapper(this))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CityListLoadAction(this), Action1<Throwable> { })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadCities()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val baseActivity: BaseActivity?
        get() = host

    /**
     * Null while the fragment has no host.
     */
    val appContext: Context?
        get() = host?.applicationContext
}

/**
 * Adapts buildListItems to the Func1 interface used by the map step in loadCities.
 */
class CityInfoToListItemMapper(private val fragment: CityListContentFragment) : Func1<List<CityItemInfo>, List<CityItemListItemInfo>> {
    override fun call(t1: List<CityItemInfo>): List<CityItemListItemInfo> {
        return fragment.buildListItems(t1)
    }
}

/**
 * Runs on the main thread with the flattened items and needs the fragment's view and host to still
 * exist.
 */
class CityListLoadAction(val fragment: CityListContentFragment) : Action1<List<CityItemListItemInfo>> {
    override fun call(t: List<CityItemListItemInfo>) {
        val gridView = fragment.view!!.findViewById(R.id.lolAllCity) as LettersOverlayListView
        // The fragment is both the adapter's host and its city-selection listener.
        val adapter = CityListAdapter(gridView.getmOverlayListView(), fragment.appContext!!, fragment, t, fragment)
        // Stored so callers can reach the adapter through getAdapter.
        fragment.setAdapter(adapter)

        // llTips serves as the list's empty view.
        gridView.getmOverlayListView().emptyView = fragment.view!!.findViewById(R.id.llTips)
        gridView.setAdapter(adapter)
        // Letter-touch events from the index bar are handled by a LetterSelectionListener built
        // from this action.
        gridView.setOnTouchingLetterChangedListener(LetterSelectionListener(this))
    }
}
