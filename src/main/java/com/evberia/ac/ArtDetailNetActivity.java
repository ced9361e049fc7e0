/*
 * Shows the detail of one auction lot fetched from the network. onCreate reads the ArtListBean
 * extra, builds the views and calls loadDetail, which requests the detail by art code. When the
 * matching response arrives, onRequestSuccess converts it to an ArtBean and adds the ArtDetailItem
 * fragment to frame_container. The activity is registered as the fragment's scroll listener:
 * offsets above scrollThreshold slide the transparent title bar up and hide the home button, and
 * smaller offsets bring both back. The result intent is set before any user action, so every exit
 * returns it.
 */
package com.evberia.ac;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.bean.ArtBean;
import com.evberia.bean.ArtListBean;
import com.evberia.e.ArtDetailItem;
import com.evberia.e.OnPageScrolledListener;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.result.ArtDetailResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;

/**
 * 拍品详情页通过网络获取的拍品信息
 */
public class ArtDetailNetActivity extends BaseActivity implements View.OnClickListener,
        OnPageScrolledListener {

    /**
     * Null when the caller passed no "artListBean" extra; then no request is made and no detail
     * fragment is ever added.
     */
    private ArtListBean artListBean;
    private Intent resultIntent;// 用于返回操作结果
    /**  标题栏 */
    TitleBarThemeOne titleBar;
    private ImageView homeButton;// 回到首页
    private LoadingView loadingView;// 加载提示
    private ArtDetailItem detailFragment;// 详情组件

    /**
     * Scroll offset at or below which the title bar is shown; it keeps Java's default of 0 until
     * something assigns it.
     */
    int scrollThreshold;// 标题栏显示隐藏的分界点
    /**
     * Both animators are created lazily on first use and then reused, so their start and end
     * values are the ones captured at that first creation.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        artListBean = (ArtListBean) intent
                .getSerializableExtra("artListBean");
        setContentView(R.layout.ac_art_detail_main_net);
        initViews();
        loadDetail();
    }


    private void initViews() {
        resultIntent = new Intent();
        // The result is set up front, so leaving by back or by the title bar returns RESULT_OK
        // with resultIntent, including any extras added to it later.
        setResult(RESULT_OK, resultIntent);
        homeButton = (ImageView) findViewById(R.id.ivHomeBtn);
        homeButton.setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebarOne);
        titleBar.setRootBackgroundColor(getResources().getColor(R.color.transparent));
        // post queues the task on the view's UI thread instead of running it now, so it runs after
        // this setup has returned.
        titleBar.post(new TitleBarPostTask(this));
        titleBar.setLeftAndRightImages(R.drawable.btn_back_white_selector, new BackClickListener(this),
                                       R.drawable.btn_search_selector_white, new LotSearchClickListener(this));
        titleBar.setShadowVisibility(View.GONE);
        // The fragment is only created here; it is attached in showDetail once a detail response
        // arrives.
        detailFragment = new ArtDetailItem();
        detailFragment.setOnPageScrolledListener(ArtDetailNetActivity.this);
        // This submit shares the detail request's callback, so its response also reaches
        // onRequestSuccess, which acts only on the detail path.
        if (artListBean != null && artListBean.getArtCode() != null) {
            submitArtCode(artListBean.getArtCode());
        }
    }

    /**
     * 请求网络数据-拍品详情
     */
    public void loadDetail() {
        if (artListBean != null) {
            loadingView.show();
            ApiClient.getInstance(getApplicationContext()).requestArtDetail(
                    callback, false, artListBean.getArtCode());
        }
    }

    @Override
    protected void onRequestSuccess(String url, Bundle result) {
        // 返回拍品详情信息
        if (AppUtils.urlMatches("/app/art/detail", url)) {
            // Hidden before the null check, so the indicator goes away even when the response
            // carries no data.
            loadingView.hide();
            ArtDetailResult artDetailResult = (ArtDetailResult) result
                    .getSerializable("data");
            if (artDetailResult != null) {
                showDetail(artDetailResult);
            }
        }
    }

    @Override
    protected void onRequestFailure(String url, Bundle result) {
        loadingView.hide();
    }


    /**
     * Every call adds the same fragment instance to frame_container again, so this should run once
     * per successful detail response.
     */
    private void showDetail(ArtDetailResult artDetailResult) {
        ArtBean artBean = toArtBean(artDetailResult);
        if (artDetailResult == null) {
            // 如果没有数据,仅使用名称显示
            artBean = new ArtBean();
            artBean.setName(artListBean.getName());
        }
        detailFragment.setArtBean(artBean);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.frame_container, detailFragment);
        fragmentTransaction.commit();
    }

    /**
     * This is a field-by-field copy into a fresh ArtBean. A null input gives a null result.
     */
    private ArtBean toArtBean(ArtDetailResult artDetailResult) {
        ArtBean aBean = null;
        if (artDetailResult != null) {
            aBean = new ArtBean();
            aBean.setArtCode(artDetailResult.getArtCode());
            aBean.setName(artDetailResult.getName());
            aBean.setLot(artDetailResult.getLot());
            aBean.setBigPic(artDetailResult.getBigPic());
            aBean.setMiddlePic(artDetailResult.getMiddlePic());
            aBean.setCollectnum(artDetailResult.getCollectnum());
            aBean.setIscollect(artDetailResult.getIscollect());
            aBean.setIsjourney(artDetailResult.getIsjourney());
            aBean.setIfjourney(artDetailResult.getIfjourney());
            aBean.setExtraInfo(artDetailResult.getExtraInfo());
            aBean.setIsnote(artDetailResult.getIsnote());
            aBean.setIsremind(artDetailResult.getIsremind());
            aBean.setJourneytime(artDetailResult.getJourneytime());
            aBean.setJourneymark(artDetailResult.getJourneymark());
            aBean.setJourneystarttime(artDetailResult.getJourneystarttime());
            aBean.setJourneyendtime(artDetailResult.getJourneyendtime());
            aBean.setBigPicArray(artDetailResult.getBigPicArray());
            aBean.setMiddlePicArray(artDetailResult.getMiddlePicArray());
            aBean.setShare(artDetailResult.getShare());
        }
        return aBean;
    }

    @Override
    public void onScrollChanged(int y) {
        toggleTitleBar(y);
    }
    /**
     * With scrollThreshold 200, an offset of 150 shows the bar and the home button, and an offset
     * of 250 hides both.
     */
    private void toggleTitleBar(int y) {
        if (y <= scrollThreshold) {
            if (titleBar != null) {
                showTitleBar();
                homeButton.setVisibility(View.VISIBLE);
            }
        } else if (y > scrollThreshold) {
            if (titleBar != null) {
                hideTitleBar();
                homeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bar's resting position is y 0. A bar pushed below that (y > 0) snaps straight back. A
     * bar above it (y < 0) slides down over 300 ms. A running animation is not restarted, so a
     * burst of scroll events does not stutter it.
     */
    private void showTitleBar() {
        float currentTransY = titleBar.getY();
        float targetTransY1=0f;
        if (targetTransY1 != currentTransY) {
            if (currentTransY > 0) {
                titleBar.setY(0f);
                return;
            }
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(currentTransY,
                                                     targetTransY1);
                showAnimator.setTarget(titleBar);
                showAnimator
                        .addUpdateListener(new TitleBarMoveListener(titleBar));
                showAnimator.setDuration(300);
            }
            if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    /**
     * The hidden position is minus the bar's height. Hiding starts only from y >= 0. With a height
     * of 120, y 0 animates to -120, while y -60 (already moving or hidden) returns untouched.
     */
    private void hideTitleBar() {
        float currentTransY = titleBar.getY();
        float targetTransY2 = -titleBar.getHeight();
        if (-titleBar.getHeight() != currentTransY) {
            if ((currentTransY < 0)) {
                return;
            }
            if (hideAnimator == null) {
                hideAnimator = ValueAnimator.ofFloat(currentTransY,
                                                     targetTransY2);
                hideAnimator.setTarget(titleBar);
                hideAnimator
                        .addUpdateListener(new TitleBarMoveListener(titleBar));
                hideAnimator.setDuration(300);
            }
            if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }
    }

    /**
     * This is the same intent already passed to setResult, so extras put on it here travel back to
     * the caller.
     */
    public Intent getResultIntent() {
        return resultIntent;
    }

    /**
     * 将拍品代码提交给服务器
     */
    public void submitArtCode(String content) {
        ApiClient.getInstance(getApplicationContext()).submitArtCode(callback,
                content);
    }

    /**
     * Only the home button registers this listener. FLAG_ACTIVITY_CLEAR_TOP finishes any
     * activities above an existing MainLayoutActivity in the task instead of stacking a new copy
     * over them.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ArtDetailNetActivity.this,MainLayoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
