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
import com.evberia.utils.AppUtils
import com.evberia.utils.DensityUtils
import com.evberia.view.util.SpaceItemDecoration
import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DetailExtraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                R.layout.activity_detail_extra)
        // A missing "title" extra falls back to the generic merchant-detail title.
        val strTitle = intent.getStringExtra("title") ?: getString(R.string.merchant_detail)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val backView = addToolbarWithTitle(toolbar, strTitle).findViewById(R.id.ivLeft) as ImageView
        // throttleFirst lets only the first tap in each throttle window through, and debounce then
        // holds it until the delay passes quietly. The binding ends the stream at DESTROY, so a
        // late tap cannot finish an activity that is already gone.
        RxView.clicks(backView)
                .throttleFirst(AppUtils.getResLong(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .debounce(AppUtils.getResLong(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinishCallback(this))

        // The "data" extra must be present: a null here fails the cast to the non-null list type
        // and crashes onCreate.
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as ArrayList<ExtraItemInfo>
        @Suppress("UNCHECKED_CAST")
        val relatedSpecial = intent.getSerializableExtra("relatedSpecial") as List<SpecialItemInfo>?
        val builder = ExtraItemsView(this)
        // The related-special section stays hidden unless the caller passed "relatedSpecial". An
        // empty list still shows the label and an empty strip.
        if (relatedSpecial != null) {
            showRelatedSpecial(relatedSpecial)
        }
        // Items are appended to llContent in list order.
        builder.addItems(findViewById(R.id.llContent) as LinearLayout, data)
    }

    /**
     * The list scrolls horizontally, with 13dp converted to pixels as the spacing between cards.
     */
    fun showRelatedSpecial(relatedSpecial: List<SpecialItemInfo>) {
        (findViewById(R.id.rlSpecialLabelLayout) as RelativeLayout).visibility = View.VISIBLE
        (findViewById(R.id.rvSpecialList) as RecyclerView).visibility = View.VISIBLE
        //添加列表分割图标
        val divider = SpaceItemDecoration(DensityUtils.dp2px(appContext, 13.0f))
        //列表适配数据
        val adapter = SpecialItemAdapter(relatedSpecial, this)
        //RecyclerView设置适配器前，需要设置LayoutManager
        (findViewById(R.id.rvSpecialList) as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById(R.id.rvSpecialList) as RecyclerView).removeItemDecoration(divider)
        (findViewById(R.id.rvSpecialList) as RecyclerView).addItemDecoration(divider)
        (findViewById(R.id.rvSpecialList) as RecyclerView).adapter = adapter
    }
}
