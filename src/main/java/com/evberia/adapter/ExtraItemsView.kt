/*
 * Turns a list of ExtraItemInfo entries into label/content rows inside a LinearLayout, picking a
 * map-style row with one sub-row per address for type "map" and a plain row otherwise. renderItems
 * clears the parent, stores the callback and builds each row in order, telling each builder
 * whether it is the last row so the bottom divider can be hidden. Rows of chosen types get
 * throttled, delayed click streams tied to the host fragment or activity lifecycle, and those
 * subscribers receive this object. The companion getters expose the private context and callback.
 */
package com.evberia.adapter

import android.content.Context
import android.support.v4.widget.TextViewCompat
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.Welbevel.R

import com.evberia.app.LocalCache
import com.evberia.app.MyApp
import com.evberia.model.entity.ExtraItemInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.view.MyTextView
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.android.FragmentEvent

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * At least one of activity or fragment must be non-null, because click wiring falls back to
 * activity!! when fragment is null; the secondary constructors each supply one.
 */
class ExtraItemsView(private val activity: BaseActivity?, private val fragment: BaseFragment?) {
    /**
     * This is the application-wide instance from MyApp, not the host activity or fragment, and it
     * is used for every inflation and resource lookup here.
     */
    private val context: Context = MyApp.getInstance()
    private var callback: TextCallback? = null

    constructor(fragment: BaseFragment) : this(null, fragment)

    constructor(activity: BaseActivity) : this(activity, null)

    companion object {
        @JvmStatic fun getContext(view: ExtraItemsView): Context = view.context
        @JvmStatic fun getCallback(view: ExtraItemsView): TextCallback? = view.callback
    }

    private fun createItemView(parent: LinearLayout, lp: LinearLayout.LayoutParams,
                               extraItemInfo: ExtraItemInfo, isLast: Boolean): View {
        val type = extraItemInfo.type
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_artist_detail, parent, false)
        view.layoutParams = lp
        val ivIcon = view.findViewById(R.id.ivIcon) as ImageView
        val tvLabel = view.findViewById(R.id.tvLabel) as MyTextView
        val tvContent = view.findViewById(R.id.tvContent) as MyTextView
        val ivRight = view.findViewById(R.id.ivRight) as ImageView

        ivIcon.visibility = View.GONE
        tvLabel.text = extraItemInfo.label
        // The price styling applies to both price types; the nested check then decides between
        // showing the price and showing the login prompt.
        if ("gujia" == type || "price" == type) {
            TextViewCompat.setTextAppearance(view.findViewById<MyTextView>(R.id.tvContent), R.style.M_3)

            // A price is only shown to logged-in users; others get a login prompt instead
            if ("gujia" == type || "price" == type && LocalCache.isLoggedIn()) {
                val mBuilder = SpannableStringBuilder(extraItemInfo.text)
                if (!TextUtils.isEmpty(extraItemInfo.smallText)) {
                    mBuilder.append(extraItemInfo.smallText)
                    // The span covers just the appended smallText, so with text "120" and
                    // smallText "/day" the builder holds "120/day" and characters 3 to 7 are drawn
                    // at 0.58 of the normal size.
                    mBuilder.setSpan(
                            RelativeSizeSpan(0.58f),
                            mBuilder.length - extraItemInfo.smallText!!.length,
                            mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                view.findViewById<MyTextView>(R.id.tvContent).text = mBuilder
            } else {
                // loginText is placed inside the HTML string unescaped, so any markup it contains
                // is rendered as well.
                view.findViewById<MyTextView>(R.id.tvContent).text = Html.fromHtml("<u>" + extraItemInfo.loginText + "</u>")
            }
        } else {
            tvContent.text = extraItemInfo.text
        }

        // Labels longer than four characters widen the label to their length in ems, so a
        // six-character label gets setEms(6); shorter or null labels keep the layout's width.
        val count = extraItemInfo.label?.length
        if ((count ?: 0) > 4) {
            tvLabel.setEms(count ?: 0)
        }

        if (type.startsWith("phone")) {
            tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }
        // The right-hand arrow appears only for these types; every other type hides it explicitly.
        if ("company" == type || "topart20" == type || "topart50" == type || "live" == type || "class" == type || "session" == type || "special" == type) {
            ivRight.visibility = View.VISIBLE
        } else {
            ivRight.visibility = View.GONE
        }

        if (isLast) {
            view.findViewById<FrameLayout>(R.id.flBottomLine).visibility = View.GONE
        }

        // Only these types get a click handler; "price" is clickable only when logged out, i.e.
        // when the login prompt is shown.
        if ("phone" == type || "topart20" == type || "topart50" == type
                || "login" == type || "company" == type || "fastNews" == type
                || "price" == type && !LocalCache.isLoggedIn() || "desc" == type
                || "class" == type || "session" == type || "special" == type) {
            // A fragment host takes precedence and ends the stream on detach; otherwise the
            // activity's destroy event ends it.
            val lifecycleTransformer: LifecycleTransformer<Void> = fragment?.bindUntilEvent<Void>(FragmentEvent.DETACH)
                    ?: activity!!.bindUntilEvent<Void>(ActivityEvent.DESTROY)

            // throttleFirst drops repeat taps within the throttle window, delay postpones the
            // handling, and observeOn returns to the main thread, since RxJava's delay emits on
            // its computation scheduler by default.
            RxView.clicks(view)
                    .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle),
                            TimeUnit.MILLISECONDS)
                    .compose(lifecycleTransformer)
                    .delay(AndroidUtils.getIntegerRes(context, R.integer.click_delay),
                            TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ExtraItemClickListener<Void>(this, type, view, extraItemInfo))
        }
        return view
    }

    private fun createMapItemView(parent: LinearLayout, lp: LinearLayout.LayoutParams,
                                  extraItemInfo: ExtraItemInfo, isLast: Boolean): View {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_artist_detail_map, parent, false)
        view.layoutParams = lp
        val tvLabel = view.findViewById(R.id.tvLabel) as MyTextView
        val llAddress = view.findViewById(R.id.llAddress) as LinearLayout

        tvLabel.text = extraItemInfo.label
        // Without an address list, the plain text is used as the only address
        if (extraItemInfo.otherAddressArray == null || extraItemInfo.otherAddressArray!!.size == 0) {
            val list = ArrayList<String>()
            list.add(extraItemInfo.text!!)
            extraItemInfo.otherAddressArray = list
        }

        // The range is inclusive, so it visits every index from 0 to size - 1.
        for (i in 0..extraItemInfo.otherAddressArray!!.size - 1) {
            val addressLayout = LayoutInflater.from(context).inflate(R.layout.layout_address_with_image, parent, false)
            val tvAddress = addressLayout.findViewById(R.id.tvAddress) as MyTextView
            val container = addressLayout.findViewById(R.id.rlAddress) as RelativeLayout
            val flLine = addressLayout.findViewById<View>(R.id.flLine)
            tvAddress.text = extraItemInfo.otherAddressArray!![i]
            // With three addresses, index 0 gets right and bottom margins of 15dp, index 2 gets
            // top and right margins, and index 1 keeps the layout's own margins; a single address
            // gets only the right margin.
            if (extraItemInfo.otherAddressArray!!.size == 1) {
                (container.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0,
                        AndroidUtils.dpToPx(context, 15f), 0)
            } else if (i == 0) {
                (container.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0,
                        AndroidUtils.dpToPx(context, 15f), AndroidUtils.dpToPx(context, 15f))
            } else if (i == extraItemInfo.otherAddressArray!!.size - 1) {
                (container.layoutParams as RelativeLayout.LayoutParams).setMargins(0,
                        AndroidUtils.dpToPx(context, 15f),
                        AndroidUtils.dpToPx(context, 15f), 0)
            }

            // The separator under the last address is hidden so it does not stack with the row's
            // own bottom line.
            if (i == extraItemInfo.otherAddressArray!!.size - 1) {
                flLine.visibility = View.GONE
            }

            val lifecycleTransformer: LifecycleTransformer<Void> = fragment?.bindUntilEvent<Void>(FragmentEvent.DETACH)
                    ?: activity!!.bindUntilEvent<Void>(ActivityEvent.DESTROY)

            // Each address row gets its own throttled stream, and the listener receives the whole
            // address list plus this row's index.
            RxView.clicks(addressLayout)
                    .throttleFirst(AndroidUtils.getIntegerRes(context, R.integer.click_throttle),
                            TimeUnit.MILLISECONDS)
                    .compose(lifecycleTransformer)
                    .delay(AndroidUtils.getIntegerRes(context, R.integer.click_delay),
                            TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListItemClickListener<Void>(this, extraItemInfo.otherAddressArray!!, i))

            // The shared outer layout params are reused here, so each address row fills the width
            // and wraps its height.
            llAddress.addView(addressLayout, lp)
        }
        if (isLast) {
            view.findViewById<FrameLayout>(R.id.flMapBottomLine).visibility = View.GONE
        }
        return view
    }

    fun addItems(parent: LinearLayout, list: List<ExtraItemInfo>?) {
        // Passing null replaces any callback stored by an earlier renderItems call.
        renderItems(parent, list, null)
    }

    fun renderItems(parent: LinearLayout, list: List<ExtraItemInfo>?, callback: TextCallback?) {
        // A null or empty list returns before clearing, so views from an earlier render stay in
        // place and the stored callback is not changed.
        if (list == null || list.isEmpty()) {
            return
        }
        // The callback is stored before any row is built, so click subscribers created below can
        // read it through getCallback.
        this.callback = callback
        parent.removeAllViews()
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_VERTICAL
        for (i in list.indices) {
            val extraItemInfo = list[i]
            // Only the exact type "map" chooses the address layout; every other type, including
            // unknown ones, goes to the plain row builder.
            if (extraItemInfo.type == "map") {
                parent.addView(createMapItemView(parent, lp, extraItemInfo, i == list.size - 1))
            } else {
                parent.addView(createItemView(parent, lp, extraItemInfo, i == list.size - 1))
            }
        }
    }
}
