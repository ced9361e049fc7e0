/*
 * Two-tab auction screen showing previews and results. A SelectTabView supplies the tabs and an
 * XViewPager shows the pages from a fragment list built in the same order as tabTitles and
 * tabTags. The current page index is saved under "tab" and restored when the activity is
 * recreated. Filter results arriving in onActivityResult are applied to the preview or result
 * fragment depending on the request code.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.Welbevel.R;

import com.evberia.a.AuctionPagerAdapter;
import com.evberia.e.AuctionTab;
import com.evberia.e.PreviewFragment;
import com.evberia.e.ResultFragment;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class AuctionActivity extends BaseActivity {
    private SelectTabView tabs;
    private TitleBarThemeOne titleBar;
    private List<AuctionTab> fragments;
    XViewPager viewPager;
    /**
     * Index i of tabTitles, tabTags and the fragments list must describe the same tab: 0 is
     * preview and 1 is result.
     */
    public static final int[] tabTitles = new int[] { R.string.auction_preview,
            R.string.auction_result };
    public static final String[] tabTags = { "fragment_preview",
            "fragment_result" };
    /**
     * This field initializer runs when the activity object is constructed, before onCreate, so the
     * listener exists before initViews hands it to the tabs.
     */
    private OnTabCheckedListener tabChangeListener = new TabCheckedListener(this);
    PreviewFragment previewFragment;
    ResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_auction);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
        tabs = (SelectTabView) findViewById(R.id.rgTabs);
        viewPager = (XViewPager) findViewById(R.id.viewpager);
        titleBar.setTitleAndRightImages(getString(R.string.rb_auction),
                R.drawable.btn_search_selector, new AuctionSearchClickListener(this),
                R.drawable.btn_shaixuan_selector, new AuctionFilterClickListener(this));
        titleBar.setShadowVisibility(View.GONE);
        tabs.setXCheckedChangeListener(tabChangeListener);
        tabs.setTabs(tabTitles, tabTags);
        tabs.setBackgroundResource(R.color.white);
        fragments = new ArrayList<AuctionTab>();
        previewFragment = new PreviewFragment();
        resultFragment = new ResultFragment();
        fragments.add(previewFragment);
        fragments.add(resultFragment);
        viewPager.setAdapter(new AuctionPagerAdapter(getSupportFragmentManager(), fragments));
        // A fresh start keeps the pager's default page. A recreated activity restores the saved
        // index, falling back to 0.
        if (savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt("tab", 0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", viewPager.getCurrentItem());
    }

    @Override
    protected void onRequestSuccess(String url, Bundle result) {
    }

    @Override
    protected void onRequestFailure(String url, Bundle result) {

    }


    public void selectPreviewTab() {
        tabs.checkByTag(tabTags[0]);
    }

    /**
     * Refreshes whichever fragment sits at the pager's current index, which relies on fragments
     * matching the tab order.
     */
    public void refreshCurrentTab() {
        fragments.get(viewPager.getCurrentItem()).refresh();
    }

    /**
     * 按筛选条件更新预展或结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored for either request code.
        if (data == null) {
            return;
        }
        String date1 = data.getStringExtra("time1");
        String date2 = data.getStringExtra("time2");
        String organ = data.getStringExtra("OrganCode");
        String city = data.getStringExtra("city");
        // Request code 0 filters the preview tab and 1 filters the result tab; any other code is
        // ignored. Extras the caller did not set arrive as null.
        switch (requestCode) {
        case 0:
            previewFragment.applyFilter(date1, date2, organ, city);
            break;
        case 1:
            resultFragment.applyFilter(date1, date2, organ, city);
        }
    }

}
