/*
 * Backs a city list with a floating overlay header. Each row shows a city name, and the first row
 * of each run of equal sortLetters also shows a letter caption. bindView fills the overlay header
 * from the same field. Grouping compares each row with the one before it, so it only works when
 * the list is sorted by sortLetters. Row taps pass through a throttled, delayed Rx stream tied to
 * the fragment and end in a CityClickListener for that position and item.
 */
package com.evberia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.Welbevel.R

import com.evberia.model.entity.CityItemListItemInfo
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.view.MyTextView
import com.evberia.view.OverlayListView.OverlayListAdapter
import com.evberia.view.OverlayListView.OverlayListView
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.android.FragmentEvent

import rx.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 城市选择列表适配器
 */
class CityListAdapter(overlayView: OverlayListView, private val mContext: Context, private val fragment: BaseFragment, datalist: List<CityItemListItemInfo>, callback: CitySelectListener?) : OverlayListAdapter(overlayView) {

    private var items: List<CityItemListItemInfo>? = datalist
    /**
     * The !! makes construction fail when no listener is passed, so the listener is never null
     * after that.
     */
    private val callback: CitySelectListener = callback!!

    companion object {
        @JvmStatic fun getSelectListener(adapter: CityListAdapter): CitySelectListener = adapter.callback
    }

    /**
     * Scans from the top for the first item whose upper-cased sortLetters starts with the
     * character whose code equals section, so section 66 matches the first entry starting with
     * "B". Returns -1 when none matches, and every sortLetters must be non-null and non-empty.
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0..count - 1) {
            val sortStr = items!![i].sortLetters!!.toUpperCase(Locale.CHINA)
            val firstChar = sortStr[0]
            if (firstChar.toInt() == section) {
                return i
            }
        }
        return -1
    }

    override fun bindView(view: View?, position: Int, alpha: Int) {
        val item = getItem(position) as CityItemListItemInfo
        val currentStr = item.sortLetters
        val name = view!!.findViewById(R.id.textTitle) as TextView
        name.text = currentStr
        view.alpha = alpha.toFloat()
    }

    fun setItems(list: List<CityItemListItemInfo>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Row 0 always opens a section, and any later row opens one when its sortLetters differ from
     * the previous row's, so ["A","A","B"] gives headers at 0 and 2.
     */
    fun needsSectionHeader(mark: Int): Boolean {
        return if (mark == 0) {
            true
        } else {
            items!![mark].sortLetters != items!![mark - 1].sortLetters
        }
    }

    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val item = items!![position]
        val holder: TextViewHolder
        val view = if (convertView == null) {
            holder = TextViewHolder()
            val v = LayoutInflater.from(mContext).inflate(R.layout.organ_item_layout, parent, false)
            holder.secondText = v.findViewById(R.id.title) as MyTextView?
            holder.firstText = v.findViewById(R.id.catalog) as MyTextView?
            v.tag = holder
            v
        } else {
            holder = convertView.tag as TextViewHolder
            convertView
        }

        if (needsSectionHeader(position)) {
            holder.firstText!!.visibility = View.VISIBLE
            holder.firstText!!.text = item.sortLetters
            // Records the row index on the item that starts this group.
            item.mark = position
        } else {
            holder.firstText!!.visibility = View.GONE

        }

        holder.secondText!!.text = item.name

        // Only the first tap within click_throttle milliseconds passes, and the stream stops when
        // the fragment detaches. Each tap that passes is delivered click_delay milliseconds later
        // on the main thread.
        val m2 = RxView.clicks(view)
                .throttleFirst(AndroidUtils.getIntegerRes(mContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(fragment.bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(mContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
        m2.observeOn(AndroidSchedulers.mainThread()).subscribe(CityClickListener<Void>(this, position, item))
        return view
    }
}
