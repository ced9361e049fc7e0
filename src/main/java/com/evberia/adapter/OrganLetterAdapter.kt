/*
 * Backs an overlay-header list of organisations grouped by sortLetters. Each row shows a short
 * name, a letter caption above the first row of every group, and up to two badges chosen from the
 * item's type code. bindView draws the overlay header from the same sortLetters, and
 * getPositionForSection lets a letter index jump to a letter's first row. Grouping compares
 * adjacent rows, so the list must be sorted by sortLetters. Taps run through a throttled, delayed
 * Rx stream bound to the fragment and end in an OrganLetterClickHandler.
 */
package com.evberia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.Welbevel.R

import com.evberia.app.MyApp
import com.evberia.model.entity.OrganLetterItemInfo
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.view.MyTextView
import com.evberia.view.OverlayListView.OverlayListAdapter
import com.evberia.view.OverlayListView.OverlayListView
import com.jakewharton.rxbinding.view.RxView
import com.makeramen.roundedimageview.RoundedImageView
import com.trello.rxlifecycle.android.FragmentEvent

import rx.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

class OrganLetterAdapter(overlayView: OverlayListView, private val fragment: BaseFragment, private var items: List<OrganLetterItemInfo>?
) : OverlayListAdapter(overlayView){
    private val mContext: Context
    var listener: OrganLetterListener? = null

    init {
        // The application instance is the context for inflating rows and reading the click timing
        // resources.
        mContext = MyApp.getInstance()
    }

    /**
     * Returns the first index whose upper-cased sortLetters begins with the character coded by
     * section, such as 67 for "C". Returns -1 when nothing matches, and each sortLetters must be
     * non-null and non-empty.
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
        val item = getItem(position) as OrganLetterItemInfo
        val currentStr = item.sortLetters
        val name = view!!.findViewById(R.id.textTitle) as TextView
        name.text = currentStr
        view.alpha = alpha.toFloat()
    }

    fun setItems(list: List<OrganLetterItemInfo>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Row 0 always opens a group, and later rows open one only when sortLetters changes, so
     * ["B","C","C"] gets captions at 0 and 1.
     */
    fun needsSectionHeader(mark: Int): Boolean {
        return if (mark == 0) {
            true
        } else {
            items!![mark].sortLetters != items!![mark - 1].sortLetters
        }
    }

    override fun getCount(): Int {
        // A null list reads as empty, so the list can be shown before data arrives.
        return if (items == null) 0 else items!!.size
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val item = items!![position]
        val holder: CardViewHolder
        val view: View

        if (convertView == null) {
            holder = CardViewHolder()
            view = LayoutInflater.from(mContext).inflate(R.layout.organ_item_layout, parent, false)
            holder.subtitleView = view.findViewById(R.id.title) as MyTextView?
            holder.titleView = view.findViewById(R.id.catalog) as MyTextView?
            holder.avatarView = view.findViewById(R.id.ivType1) as RoundedImageView?
            holder.coverView = view.findViewById(R.id.ivType2) as RoundedImageView?
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as CardViewHolder
        }
        if (needsSectionHeader(position)) {
            holder.titleView!!.visibility = View.VISIBLE
            holder.titleView!!.text = item.sortLetters
            // Stores the index of the group's first row on the item.
            item.mark = position
        } else {
            holder.titleView!!.visibility = View.GONE
        }

        holder.subtitleView!!.text = item.simpleName
        // Type "1" shows only the avatar badge, "2" only the cover badge, "3" both, and any other
        // value hides both. Every branch sets both visibilities, because a recycled row keeps the
        // previous row's state.
        if (item.type.equals("1")) {
            holder.avatarView!!.visibility = View.VISIBLE
            holder.coverView!!.visibility = View.GONE
            holder.avatarView!!.setBackgroundResource(R.drawable.jz_icon)
        } else if (item.type.equals("2")) {
            holder.avatarView!!.visibility = View.GONE
            holder.coverView!!.visibility = View.VISIBLE
            holder.coverView!!.setBackgroundResource(R.drawable.pmh_icon)
        } else if (item.type.equals("3")) {
            holder.avatarView!!.visibility = View.VISIBLE
            holder.coverView!!.visibility = View.VISIBLE

            holder.avatarView!!.setBackgroundResource(R.drawable.jz_icon)
            holder.coverView!!.setBackgroundResource(R.drawable.pmh_icon)
        } else {
            holder.avatarView!!.visibility = View.GONE
            holder.coverView!!.visibility = View.GONE
        }

        // The first tap in each click_throttle window is kept, and the stream ends when the
        // fragment detaches. The tap reaches the handler click_delay milliseconds later on the
        // main thread.
        val m2 = RxView.clicks(view).throttleFirst(AndroidUtils.getIntegerRes(mContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(fragment.bindUntilEvent<Void>(FragmentEvent.DETACH))
                .delay(AndroidUtils.getIntegerRes(mContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
        m2.observeOn(AndroidSchedulers.mainThread()).subscribe(OrganLetterClickHandler<Void>(this, position, item))
        return view
    }
}
