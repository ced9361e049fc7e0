/*
 * Fills a LinearLayout with one inflated row per ExtraItemInfo, each row showing an icon and a
 * text that may end in a smaller suffix. The constructors fix the host. Remote icons load through
 * the fragment when one is set, otherwise through the activity. tuluLayout picks the alternate row
 * layout, and mode == 1 changes the third row's margins and the styling of gujia and price rows.
 * Both are read during each bind, so they must be set before bindItems or bindItemsWithAd is
 * called.
 */
package com.evberia.adapter

import android.content.Context
import android.support.v4.widget.TextViewCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout

import app.Welbevel.R

import com.evberia.app.LocalCache
import com.evberia.app.MyApp
import com.evberia.model.entity.ExtraItemInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseFragment
import com.evberia.utils.AndroidUtils
import com.evberia.utils.ImageLoader
import com.evberia.view.MyTextView

class ExtraInfoBinder {
    /**
     * The first two constructors set exactly one of these; the third can leave both null, and then
     * remote icons get a null activity.
     */
    private val activity: BaseActivity?
    private val fragment: BaseFragment?
    private val appContext: Context
    var tuluLayout = false
    var mode: Int = 0

    constructor(baseFragment: BaseFragment) {
        this.fragment = baseFragment
        this.activity = null
        this.appContext = MyApp.getInstance()
    }

    constructor(baseActivity: BaseActivity) {
        this.fragment = null
        this.activity = baseActivity
        this.appContext = MyApp.getInstance()
    }

    constructor(activity: BaseActivity?, fragment: BaseFragment?) {
        this.activity = activity
        this.fragment = fragment
        this.appContext = MyApp.getInstance()
    }

    fun bindItems(container: LinearLayout, items: List<ExtraItemInfo>?) {
        bindItemsWithAd(container, items, false)
    }

    fun bindItemsWithAd(container: LinearLayout, items: List<ExtraItemInfo>?, adEnabled: Boolean) {
        // A null or empty list returns before clearing, so rows from an earlier bind stay visible.
        if (items == null || items.isEmpty()) return

        // Clearing first makes a re-bind replace the rows instead of appending to them.
        container.removeAllViews()
        // pos is the last index, and 0..pos is inclusive, so 3 items give i = 0, 1, 2.
        val pos = items.size - 1
        for (i in 0..pos) {
            val view: View
            if (!tuluLayout) {
                view = LayoutInflater.from(appContext).inflate(R.layout.layout_extra_info_item, container, false)
            } else {
                view = LayoutInflater.from(appContext).inflate(R.layout.layout_extra_info_item_tulu, container, false)
            }
            // The ad stub is inflated only in the first row.
            if (adEnabled && i == 0) {
                view.findViewById<ViewStub>(R.id.vsAd).inflate()
            }

            // In mode 1, only the third row's content gets 8dp left and 95dp right margins; the
            // params are changed before addView, so they apply at layout.
            if (i == 2 && mode == 1) {
                val tvContent = view.findViewById<MyTextView>(R.id.tvContent)
                val layoutParams = tvContent.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(AndroidUtils.dpToPx(appContext, 8f), 0, AndroidUtils.dpToPx(appContext, 95f), 0)
            }
            val info = items[i]
            // For "local" rows the URL field holds a key mapped to bundled drawables; an unknown
            // key makes the icon INVISIBLE, which keeps its space in the row.
            if ("local" == info.getPicType()) {
                val icon = info.getPicUrl()
                when (icon) {
                    "listicon_company" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_company)
                    "listicon_gujia" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_gujia)
                    "listicon_price" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_price)
                    "listicon_date" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_date)
                    "listicon_lot" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_lot)
                    "listicon_address" -> view.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_address)
                    else -> view.findViewById<ImageView>(R.id.ivIcon).visibility = View.INVISIBLE
                }
            } else {
                if (fragment != null) {
                    ImageLoader.loadFragmentImage(fragment, info.getPicUrl(), view.findViewById<ImageView>(R.id.ivIcon))
                } else {
                    ImageLoader.loadImage(activity, info.getPicUrl(), view.findViewById<ImageView>(R.id.ivIcon))
                }
            }

            val type = info.getType()
            if (("gujia" == type || "price" == type) && mode == 1) {

                // The blue text style applies to gujia and price rows only in mode 1.
                TextViewCompat.setTextAppearance(view.findViewById<MyTextView>(R.id.tvContent), R.style.ExtraInfoTextBlueStyle)
                if ("gujia" == type || "price" == type && LocalCache.isLoggedIn()) {
                    val builder = SpannableStringBuilder(info.getText())
                    if (!TextUtils.isEmpty(info.getSmallText())) {
                        builder.append(info.getSmallText())
                        // The suffix is drawn at 0.58 of the base size: text "120" plus suffix
                        // "ab" gives length 5, so the span covers 3 to 5, and EXCLUSIVE_EXCLUSIVE
                        // keeps text added later at either edge unscaled.
                        val sizeSpan = RelativeSizeSpan(0.58f)
                        builder.setSpan(sizeSpan, builder.length - info.getSmallText()!!.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    view.findViewById<MyTextView>(R.id.tvContent).text = builder
                } else {
                    view.findViewById<MyTextView>(R.id.tvContent).text = info.getLoginText()
                }

            } else {
                // Other rows use the same scaled-suffix building, with plain text when the suffix
                // is empty.
                if (!TextUtils.isEmpty(info.getSmallText())) {
                    val builder = SpannableStringBuilder(info.getText())
                    builder.append(info.getSmallText())
                    val sizeSpan = RelativeSizeSpan(0.58f)
                    builder.setSpan(sizeSpan, builder.length - info.getSmallText()!!.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    view.findViewById<MyTextView>(R.id.tvContent).text = builder
                } else {
                    view.findViewById<MyTextView>(R.id.tvContent).text = info.getText()
                }

            }

            // Rows are added in list order, so the ad stub and the mode-1 margin follow item
            // positions 0 and 2.
            container.addView(view)
        }
    }

}
