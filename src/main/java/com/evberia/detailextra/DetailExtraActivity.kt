/*
 * Builds a detail screen from intent extras: a toolbar titled by the "title" extra, or a string
 * resource if it is absent, and a list of ExtraItemInfo entries that ExtraItemsView renders into
 * llContent. When a "relatedSpecial" list is passed, showRelatedSpecial also reveals a horizontal
 * RecyclerView of SpecialItemInfo entries. onCreate reads every extra and wires the back button.
 */
package com.evberia.detailextra

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.Welbevel.R
import com.evberia.adapter.ExtraItemsView
import com.evberia.adapter.SpecialItemAdapter
import com.evberia.model.entity.ExtraItemInfo
import com.evberia.model.entity.SpecialItemInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.utils.AndroidUtils
import com.evberia.view.util.SpaceItemDecoration
import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DetailExtraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                R.layout.activity_detail_extra)
        val strTitle = intent.getStringExtra("title") ?: getString(R.string.merchant_detail)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val backView = addToolbarWithTitle(toolbar, strTitle).findViewById<ImageView>(R.id.iv_back)
        // Back taps first pass through throttleFirst, which keeps only the first tap in each
        // click_throttle window. Then debounce emits a tap only after click_delay milliseconds
        // with no further tap. The subscription ends on DESTROY, and each surviving tap is
        // delivered to FinishCallback on the main thread.
        RxView.clicks(backView)
                .throttleFirst(AndroidUtils.getIntegerRes(app, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent<Void>(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .debounce(AndroidUtils.getIntegerRes(app, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishCallback<Any>(this))

        // The "data" extra is required: the cast is to a non-null list, so a missing extra throws
        // here. "relatedSpecial" below is cast as nullable and may be absent.
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as ArrayList<ExtraItemInfo>
        @Suppress("UNCHECKED_CAST")
        val relatedSpecial = intent.getSerializableExtra("relatedSpecial") as List<SpecialItemInfo>?
        val builder = ExtraItemsView(this)
        if (relatedSpecial != null) {
            showRelatedSpecial(relatedSpecial)
        }
        builder.addItems(findViewById<LinearLayout>(R.id.llContent), data)
    }

    fun showRelatedSpecial(relatedSpecial: List<SpecialItemInfo>) {
        // The special label and list are made visible only on this path; without the extra they
        // keep whatever visibility the layout gives them.
        findViewById<RelativeLayout>(R.id.rlSpecialLabelLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvSpecialList).visibility = View.VISIBLE
        //添加列表分割图标
        val divider = SpaceItemDecoration(AndroidUtils.dpToPx(app, 13.0f))
        //列表适配数据
        val adapter = SpecialItemAdapter(relatedSpecial, this)
        //RecyclerView设置适配器前，需要设置LayoutManager
        findViewById<RecyclerView>(R.id.rvSpecialList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvSpecialList).removeItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rvSpecialList).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.rvSpecialList).adapter = adapter
    }
}
