/*
 * Drives an art-search filter form made of a horizontal status list, start and end date labels,
 * two evaluation inputs, two price inputs, and class and organ pickers. Part of the form state
 * lives in fields (status, dates, class and organ codes) and part is read straight from the
 * EditTexts, with commas removed. submitFilter snapshots all of it into filterMap and posts an
 * ArtSearchEvent, and restoreFilter writes that snapshot back into the fields and views. Class and
 * organ choices arrive as EventBus events while the fragment is attached, since onAttach registers
 * it and onDetach unregisters it. onActivityCreated wires everything, and it needs datas to be set
 * first.
 */
package com.evberia.search.art

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.Welbevel.R
import com.evberia.adapter.SearchStatusAdapter
import com.evberia.contract.PageViewDelegate
import com.evberia.event.ArtSearchEvent
import com.evberia.event.ScreenClassSelectEvent
import com.evberia.event.ScreenOrganSelectEvent
import com.evberia.model.entity.SearchArtStatusInfo.SearchStatusDatasBean
import com.evberia.ui.base.BaseLazyFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.NumberFormatter
import com.evberia.view.MyTextView
import com.evberia.view.TimeWidget.TimePicker
import com.evberia.view.util.SpaceItemDecoration
import com.balysv.materialripple.MaterialRippleLayout
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.trello.rxlifecycle.android.FragmentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class ArtFilterFragment : BaseLazyFragment() {

    /**
     * Status entries backing the adapter; they must be assigned before onActivityCreated, because
     * the adapter is only built when this is non-null and is then dereferenced with !!.
     */
    var datas: MutableList<SearchStatusDatasBean>? = null
    private var adapter: SearchStatusAdapter? = null
    /**
     * Both selection callbacks can only be replaced through setOnSelectClickListeners, which
     * always sets them as a pair.
     */
    var classSelectClick: CancelActionListener? = null
        private set
    var organSelectClick: ApplyActionListener? = null
        private set
    /**
     * An empty code means no organ is chosen; submitFilter then writes a null organCode and leaves
     * out the title key.
     */
    private var organCode = ""
    private var selectedOrganTitle: String? = null
    private var classCode = ""
    private var selectedClassTitle: String? = null
    var filterChangeListener: FilterChangeListener? = null
    var pageViewDelegate: PageViewDelegate? = null
    /**
     * Built by createTimePicker during onActivityCreated and exposed through the companion
     * getTimePicker, so it is null before that point.
     */
    private var timePicker: TimePicker? = null
    val minTime = "minTime"
    val maxTime = "maxTime"
    var pageTitle: String = ""
    /**
     * Holds the moment createTimePicker ran, formatted to the minute, which is also the initial
     * value given to the picker.
     */
    var currentTime: String = ""
        private set
    var currentTimeType = ""
    /**
     * -1 means no status is chosen; submitFilter then stores a null status and hasAnyFilter
     * ignores it.
     */
    var status = -1
    /**
     * Adapter position paired with status; it is saved as stateAdapterPosition so restoreFilter
     * can re-select the same row.
     */
    var statusPosition = -1
    var startDate: String = ""

    var endDate: String = ""
    /**
     * Day-precision parser for the isValid checks; parse(String) stops at the end of the pattern,
     * so trailing text after the day does not cause a failure.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Last submitted snapshot, with string keys and null values for unset parts; it is cleared at
     * the start of each submitFilter and by clearFilter, and read by restoreFilter.
     */
    private val filterMap = HashMap<String, String?>()

    /**
     * For each date label, throttleFirst keeps only the first click in every click_throttle
     * window, the subscription ends at DETACH, delay postpones delivery by click_delay ms on
     * RxJava's computation scheduler, and observeOn brings it back to the main thread before the
     * handler receives the fragment.
     */
    private fun bindTimeClicks() {
        RxView.clicks(requireView().findViewById<View>(R.id.tvMinTime)).throttleFirst(
                AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).toLong(),
                TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay).toLong(),
                        TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MinTimeClickHandler<Any>(this))
        RxView.clicks(requireView().findViewById<View>(R.id.tvMaxTime)).throttleFirst(
                AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).toLong(),
                TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay).toLong(),
                        TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MaxTimeClickHandler<Any>(this))
    }

    /**
     * Formats now as "yyyy-MM-dd HH:mm", the same shape as the fixed range bounds, and hands it
     * with a TimeInputListener bound to this fragment to the picker.
     */
    private fun createTimePicker() {
        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(java.util.Date())
        this.currentTime = currentTime
        timePicker = TimePicker(host, TimeInputListener(this), "0001-01-01 00:00", "2067-12-31 00:00", currentTime)
        timePicker!!.setShowTime(false)
        timePicker!!.setLoop(true)
    }

    fun setOnSelectClickListeners(onClassSelectClick: CancelActionListener, onOrganSelectClick: ApplyActionListener) {
        classSelectClick = onClassSelectClick
        organSelectClick = onOrganSelectClick
    }

    /**
     * Sends messages, such as isRangeValid's range notices, to pageViewDelegate when one is set,
     * and otherwise to the base fragment's display.
     */
    override fun showContent(content: String, visible: Boolean) {
        if (pageViewDelegate != null) {
            pageViewDelegate?.showContent(content, visible)
        } else {
            super.showContent(content, visible)
        }
    }

    /**
     * Returns true unless both the candidate and endDate are non-empty and either one fails to
     * parse or the candidate falls after endDate; with endDate "2021-03-01", "2021-03-10" gives
     * false and "2021-03-01" gives true, and an empty endDate always gives true.
     */
    fun isValidMinDate(selectMinText: String): Boolean {
        if (!TextUtils.isEmpty(selectMinText) && !TextUtils.isEmpty(endDate)) {
            var sTime: java.util.Date? = null
            try {
                // A parse failure is swallowed and leaves null, which the null check below then
                // turns into false.
                sTime = dateFormat.parse(selectMinText)
            } catch (ex: Exception) {
            }

            var eTime: java.util.Date? = null
            try {
                eTime = dateFormat.parse(endDate)
            } catch (ex: Exception) {
            }

            if (sTime == null || eTime == null) {
                return false
            }
            if (sTime.time > eTime.time) {
                return false
            }
        }
        return true
    }

    /**
     * Mirrors isValidMinDate, checking the stored startDate against the candidate end date; an
     * empty startDate or an empty candidate returns true.
     */
    fun isValidMaxDate(selectMaxText: String): Boolean {
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(selectMaxText)) {
            var sTime: java.util.Date? = null
            try {
                sTime = dateFormat.parse(startDate)
            } catch (ex: Exception) {
            }

            var eTime: java.util.Date? = null
            try {
                eTime = dateFormat.parse(selectMaxText)
            } catch (ex: Exception) {
            }

            if (sTime == null || eTime == null) {
                return false
            }
            if (sTime.time > eTime.time) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the fields and views to the unselected state but leaves filterMap alone; clearFilter
     * does both. Views are reached through view?. so with no view only the fields change.
     */
    fun resetFields() {
        startDate = ""
        endDate = ""
        view?.findViewById<MyTextView>(R.id.tvMinTime)?.let { it.setText("") }
        view?.findViewById<MyTextView>(R.id.tvMaxTime)?.let { it.setText("") }
        status = -1
        statusPosition = -1
        if (adapter != null) {
            adapter!!.setSelectedPosition(adapter!!.defaultPosition)
        }
        adapter?.notifyDataSetChanged()
        view?.findViewById<EditText>(R.id.tvOriginalEvaluation)?.let { it.setText("") }
        view?.findViewById<EditText>(R.id.tvLastEvaluation)?.let { it.setText("") }
        view?.findViewById<EditText>(R.id.tvPriceStart)?.let { it.setText("") }
        view?.findViewById<EditText>(R.id.tvPriceEnd)?.let { it.setText("") }

        view?.findViewById<MyTextView>(R.id.selectedOrgan)?.let { it.setText("") }

        organCode = ""
        selectedOrganTitle = ""
        view?.findViewById<MyTextView>(R.id.selectedClass)?.let { it.setText("") }

        classCode = ""
        selectedClassTitle = ""
    }

    /**
     * Checks the evaluation pair first and the price pair second, and only when both ends of a
     * pair are non-empty; the first inverted pair shows its notice and returns false. For example,
     * original "5,000" and last "3,000" become 5000 > 3000, which gives false. Text that is not a
     * whole number within Long range makes toLong throw.
     */
    val isRangeValid: Boolean
        get() {
            val originalEv = NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvOriginalEvaluation))
            val originalValue = originalEv.trim()
            val EvLast = NumberFormatter.getTextWithoutCommas(requireView().findViewById<EditText>(R.id.tvLastEvaluation))
            val lastValue = EvLast.trim()

            if (!TextUtils.isEmpty(originalValue) && !TextUtils.isEmpty(lastValue)) {
                val originalF = (if (TextUtils.isEmpty(originalValue)) 0L else originalValue.toLong())
                val LastF = (if (TextUtils.isEmpty(lastValue)) 0L else lastValue.toLong())

                if (originalF > LastF) {
                    showContent(resources.getString(R.string.input_gujia_range_notice), true)
                    return false
                }
            }
            val priceStart = NumberFormatter.getTextWithoutCommas(requireView().findViewById<EditText>(
                    R.id.tvPriceStart))
            val priceStartValue = priceStart.trim()
            val priceEnd = NumberFormatter.getTextWithoutCommas(requireView().findViewById<EditText>(R.id.tvPriceEnd))
            val priceEndValue = priceEnd.trim()
            if (!TextUtils.isEmpty(priceStartValue) && !TextUtils.isEmpty(priceEndValue)) {
                val priceStartF = (if (TextUtils.isEmpty(priceStartValue)) 0L else priceStartValue.toLong())
                val priceEndF = (if (!TextUtils.isEmpty(priceEndValue)) priceEndValue.toLong() else 0L)

                if (priceStartF > priceEndF) {
                    showContent(resources.getString(R.string.input_chengjiaojia_range_notice), true)
                    return false
                }
            }
            return true
        }

    /**
     * Rebuilds filterMap from the current fields and views, writing every main key on each call,
     * as null when unset. The companion keys stateAdapterPosition, selectedClassTitle and
     * selectedOrganTitle are only written together with their codes. The event is built with
     * filterMap itself, which the next submitFilter or clearFilter clears.
     */
    fun submitFilter() {
        filterMap.clear()
        if (status != -1) {
            filterMap.put("status", status.toString())
            filterMap.put("stateAdapterPosition", statusPosition.toString())
        } else {
            filterMap.put("status", null)
        }

        if (!TextUtils.isEmpty(startDate)) {
            filterMap.put("startdate", startDate)
        } else {
            filterMap.put("startdate", null)
        }

        if (!TextUtils.isEmpty(endDate)) {
            filterMap.put("enddate", endDate)
        } else {
            filterMap.put("enddate", null)
        }

        // Evaluation and price values are stored with commas removed but untrimmed, so
        // restoreFilter gets back the same digits.
        val originalEv = NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvOriginalEvaluation))

        if (!TextUtils.isEmpty(originalEv)) {
            filterMap.put("originalEvaluation", originalEv)
        } else {
            filterMap.put("originalEvaluation", null)
        }


        val evLast = NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvLastEvaluation))

        if (!TextUtils.isEmpty(evLast)) {
            filterMap.put("lastEvaluation", evLast)
        } else {
            filterMap.put("lastEvaluation", null)
        }

        val priceStart = NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvPriceStart))

        if (!TextUtils.isEmpty(priceStart)) {
            filterMap.put("rmbPriceStart", priceStart)
        } else {
            filterMap.put("rmbPriceStart", null)
        }


        val price = NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvPriceEnd))

        if (!TextUtils.isEmpty(price)) {
            filterMap.put("rmbPriceEnd", price)
        } else {
            filterMap.put("rmbPriceEnd", null)
        }
        if (!TextUtils.isEmpty(classCode)) {
            filterMap.put("classCode", classCode)
            filterMap.put("selectedClassTitle", selectedClassTitle)
        } else {
            filterMap.put("classCode", null)
        }
        if (!TextUtils.isEmpty(organCode)) {
            filterMap.put("organCode", organCode)
            filterMap.put("selectedOrganTitle", selectedOrganTitle)
        } else {
            filterMap.put("organCode", null)
        }
        EventBus.getDefault().post(ArtSearchEvent(filterMap))
    }

    /**
     * The order matters here. The adapter and default status come before restoreFilter, so a
     * restored position can be re-selected. createTimePicker runs before the date clicks are
     * bound. The PriceFormatWatchers are added after restoreFilter, but restoreFilter only posts
     * the text values, so those runnables run after this method returns and the watchers are
     * already attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val SPACE_SIZE = AndroidUtils.dpToPx(host, 20f)
        val spaceDecoration = SpaceItemDecoration(SPACE_SIZE)
        val linearLayoutManager = LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvState).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvState).addItemDecoration(spaceDecoration)

        // A default position of -1 leaves status unset; otherwise status takes that entry's id,
        // and this stays in place if restoreFilter finds no status key.
        if (datas != null) {
            adapter = SearchStatusAdapter(datas, this)
            if (adapter!!.defaultPosition != -1) {
                status = datas!![adapter!!.defaultPosition].id
                statusPosition = adapter!!.defaultPosition
            }
        }
        // Relies on datas being non-null, because with no adapter built the !! throws here.
        adapter!!.setItemSelectListener(FilterRangeHandler(this))
        requireView().findViewById<RecyclerView>(R.id.rvState).adapter = adapter
        createTimePicker()

        // The class and organ rows use the same throttle, delay and main-thread pattern as the
        // date labels, each feeding its own handler constructed with this fragment.
        RxView.clicks(requireView().findViewById<MaterialRippleLayout>(R.id.mrlSelectClass)!!).throttleFirst(
                AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).toLong(),
                TimeUnit.MILLISECONDS).compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay).toLong(),
                        TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelFilterHandler<Any>(this))

        RxView.clicks(requireView().findViewById<MaterialRippleLayout>(R.id.mrlSelectOrgan)).throttleFirst(
                AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle).toLong(),
                TimeUnit.MILLISECONDS).compose(bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay).toLong(),
                        TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetFilterHandler<Any>(this))

        // Each numeric field sends only its latest text after a 600 ms pause in typing; debounce
        // emits on the computation scheduler, which is why observeOn switches back to the main
        // thread.
        RxTextView.textChanges(requireView().findViewById(R.id.tvOriginalEvaluation)).debounce(600,
                TimeUnit.MILLISECONDS).compose(bindUntilEvent<CharSequence>(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(KeywordTextHandler<Any>(this))

        RxTextView.textChanges(requireView().findViewById(R.id.tvLastEvaluation)).debounce(600, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<CharSequence>(FragmentEvent.DETACH)).observeOn(AndroidSchedulers.mainThread()).subscribe(PriceTextHandler<Any>(this))

        RxTextView.textChanges(requireView().findViewById(R.id.tvPriceStart)).debounce(600, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<CharSequence>(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(DateTextHandler<Any>(this))

        RxTextView.textChanges(requireView().findViewById(R.id.tvPriceEnd)).debounce(600, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<CharSequence>(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(CategoryTextHandler<Any>(this))


        bindTimeClicks()
        restoreFilter()
        requireView().findViewById<EditText>(R.id.tvOriginalEvaluation).addTextChangedListener(PriceFormatWatcher(requireView().findViewById(R.id.tvOriginalEvaluation)))
        requireView().findViewById<EditText>(R.id.tvLastEvaluation).addTextChangedListener(PriceFormatWatcher(requireView().findViewById(R.id.tvLastEvaluation)))
        requireView().findViewById<EditText>(R.id.tvPriceStart).addTextChangedListener(PriceFormatWatcher(requireView().findViewById(R.id.tvPriceStart)))
        requireView().findViewById<EditText>(R.id.tvPriceEnd).addTextChangedListener(PriceFormatWatcher(requireView().findViewById(R.id.tvPriceEnd)))
    }

    /**
     * Registering here and unregistering in onDetach limits ScreenClassSelectEvent and
     * ScreenOrganSelectEvent delivery to the attached period.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.sale_filter_layout, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * A non-empty code stores the code and title and shows the title, while an empty code clears
     * all three; both paths notify filterChangeListener, but nothing is submitted until
     * submitFilter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreenClassSelectEvent) {
        if (!TextUtils.isEmpty(event.classCode)) {
            requireView().findViewById<MyTextView>(R.id.selectedClass).setText(event.title)
            selectedClassTitle = event.title
            classCode = event.classCode
        } else {
            requireView().findViewById<MyTextView>(R.id.selectedClass).setText("")
            classCode = ""
            selectedClassTitle = ""
        }
        filterChangeListener?.notifyFilterChanged()
    }

    /**
     * Works the same way as the class handler, using the event's simpleName as both the shown and
     * the stored title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreenOrganSelectEvent) {
        if (!TextUtils.isEmpty(event.organCode)) {
            requireView().findViewById<MyTextView>(R.id.selectedOrgan).setText(event.simpleName)
            selectedOrganTitle = event.simpleName
            organCode = event.organCode
        } else {
            requireView().findViewById<MyTextView>(R.id.selectedOrgan).setText("")
            organCode = ""
            selectedOrganTitle = ""
        }
        filterChangeListener?.notifyFilterChanged()
    }

    /**
     * True as soon as any part differs from its unset state: a status other than -1, a date, any
     * numeric field whose live text is non-empty after comma removal, or a class or organ code.
     */
    fun hasAnyFilter(): Boolean {
        return status != -1 || !TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(
                endDate) || !TextUtils.isEmpty(
                NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvOriginalEvaluation))) || !TextUtils.isEmpty(
                NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvLastEvaluation))) || !TextUtils.isEmpty(
                NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvPriceStart))) || !TextUtils.isEmpty(
                NumberFormatter.getTextWithoutCommas(requireView().findViewById(R.id.tvPriceEnd))) || !TextUtils.isEmpty(
                classCode) || !TextUtils.isEmpty(organCode)
    }

    // Refills the form from the last submitted filter values
    fun restoreFilter() {
        // Three cases apply: a stored status other than "-1" is restored with its position; a
        // status key holding null resets to -1; and with no status key at all (never submitted, or
        // cleared), the current status, such as the adapter default, is kept.
        if (filterMap.get("status") != null && !filterMap.get("status").equals("-1")) {
            // stateAdapterPosition is present here because submitFilter writes it whenever it
            // writes a non-null status.
            status = Integer.valueOf(filterMap.get("status"))
            statusPosition = Integer.valueOf(filterMap.get("stateAdapterPosition"))
            if (adapter != null) {
                adapter!!.setSelectedPosition(statusPosition)
            }
            adapter?.notifyDataSetChanged()
        } else if (filterMap.containsKey("status")) {
            status = -1
            statusPosition = -1
        }

        if (!TextUtils.isEmpty(filterMap.get("startdate"))) {
            requireView().findViewById<MyTextView>(R.id.tvMinTime).setText(filterMap.get("startdate"))
            startDate = filterMap.get("startdate") ?: ""
        } else {
            requireView().findViewById<MyTextView>(R.id.tvMinTime).setText("")
            startDate = ""
        }

        if (!TextUtils.isEmpty(filterMap.get("enddate"))) {
            requireView().findViewById<MyTextView>(R.id.tvMaxTime).setText(filterMap.get("enddate"))
            endDate = filterMap.get("enddate") ?: ""
        } else {
            requireView().findViewById<MyTextView>(R.id.tvMaxTime).setText("")
            endDate = ""
        }
        var originalEv = ""
        if (!TextUtils.isEmpty(filterMap.get("originalEvaluation"))) {
            originalEv = filterMap.get("originalEvaluation")!!
        }
        // Each EditText value is posted as a runnable carrying the stored value, or an empty
        // string, so it runs later on the main thread rather than during this call.
        requireView().findViewById<EditText>(R.id.tvOriginalEvaluation).post(
                SetOriginalEvaluationRunnable(this, originalEv))

        var evLast = ""
        if (!TextUtils.isEmpty(filterMap.get("lastEvaluation"))) {
            evLast = filterMap.get("lastEvaluation")!!
        }
        requireView().findViewById<EditText>(R.id.tvLastEvaluation).post(SetLastEvaluationRunnable(this, evLast))

        var priceStart = ""
        if (!TextUtils.isEmpty(filterMap.get("rmbPriceStart"))) {
            priceStart = filterMap.get("rmbPriceStart")!!
        }
        requireView().findViewById<EditText>(R.id.tvPriceStart).post(SetPriceStartRunnable(this, priceStart))
        var price = ""
        if (!TextUtils.isEmpty(filterMap.get("rmbPriceEnd"))) {
            price = filterMap.get("rmbPriceEnd")!!
        }
        requireView().findViewById<EditText>(R.id.tvPriceEnd).post(PriceEndTextUpdater(this, price))
        // The title comes from its own key, written only when the code was, so a restored code
        // always brings the title saved with it.
        if (!TextUtils.isEmpty(filterMap.get("classCode"))) {
            classCode = filterMap.get("classCode")!!
            selectedClassTitle = filterMap.get("selectedClassTitle")
            requireView().findViewById<MyTextView>(R.id.selectedClass).text = selectedClassTitle
        } else {
            classCode = ""
            selectedClassTitle = null
            requireView().findViewById<MyTextView>(R.id.selectedClass).setText("")
        }
        if (!TextUtils.isEmpty(filterMap.get("organCode"))) {
            organCode = filterMap.get("organCode")!!
            selectedOrganTitle = filterMap.get("selectedOrganTitle")
            requireView().findViewById<MyTextView>(R.id.selectedOrgan).setText(selectedOrganTitle)
        } else {
            organCode = ""
            selectedOrganTitle = null
            requireView().findViewById<MyTextView>(R.id.selectedOrgan).setText("")
        }
        // At this point the posted runnables have not run yet, so the evaluation and price parts
        // of hasAnyFilter read the fields' current text, not the restored values.
        if (hasAnyFilter()) {
            filterChangeListener?.notifyFilterChanged()
        }
    }

    /**
     * Dropping the snapshot first means a later restoreFilter finds no keys and keeps the -1
     * status that resetFields sets.
     */
    fun clearFilter() {
        filterMap.clear()
        resetFields()
    }

    /**
     * Throws a NullPointerException through !! whenever the fragment has no view, that is, before
     * onCreateView or after onDestroyView.
     */
    fun requireView(): View = view!!

    companion object {
        /**
         * Gives outside code access to the private picker; it returns null until onActivityCreated
         * has run createTimePicker.
         */
        @JvmStatic fun getTimePicker(fragment: ArtFilterFragment) = fragment.timePicker
    }
}
