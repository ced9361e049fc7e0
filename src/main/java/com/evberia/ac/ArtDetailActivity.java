/*
 * Pages through the artworks held in DataCache, one ArtDetailItem per entry, starting at the
 * selectPosition extra. Each page reports its scroll through onScrolled: above scrollThreshold the
 * title bar slides up out of view and the home button hides, and at or below it they come back.
 * The home button clears the stack back to MainLayoutActivity. On the first visit with more than
 * one page, a swipe guide is shown once.
 */
package com.evberia.ac;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.bean.ArtListBean;
import com.evberia.fragment.ArtDetailItem;
import com.evberia.fragment.OnPageScrolledListener;
import com.evberia.net.ApiClient;
import com.evberia.prefs.SharedPrefs;
import com.evberia.view.TitleBarThemeOne;

import java.util.ArrayList;
import java.util.List;

public class ArtDetailActivity extends BaseActivity implements
		View.OnClickListener, OnPageScrolledListener {

	private ValueAnimator showAnimator;
	private ValueAnimator hideAnimator;
    int scrollThreshold ;
	float ratio;
	
	TitleBarThemeOne titleBar;
	private ViewPager viewPager;
	private int screenWidth;

	List<ArtDetailItem> pageItems;
	List<ArtListBean> artList;
	Intent resultIntent;
	
	private int selectPosition;
	private int preType;
	ImageView homeButton ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen width is read before super.onCreate and is only used to place the guide
		// image.
		screenWidth=AndroidUtils.getScreenWidth(this);
		super.onCreate(savedInstanceState);
		selectPosition=getIntent().getIntExtra("selectPosition", 0);
		preType=getIntent().getIntExtra("ispre", 2);
		setContentView(R.layout.ac_art_detail_main);
		initViews();
	}

	private void initViews() {
		
		resultIntent=new Intent();
		// Code 300 with resultIntent is returned on any exit; getResultIntent exposes the same
		// intent publicly.
		setResult(300,resultIntent);
		
		homeButton = (ImageView) findViewById(R.id.ivHomeBtn);
		homeButton.setOnClickListener(this);
		homeButton.post(new ArtDetailHomeTask(this));
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebarOne);
		titleBar.setRootBackgroundColor(getResources().getColor(R.color.transparent));
		
		titleBar.post(new TitleBarInitTask(this));
		
		titleBar.setLeftAndRightImages(R.drawable.btn_back_white_selector, new BackClickListener(this), R.drawable.btn_search_selector_white, new LotSearchClickListener(this));
		titleBar.setShadowVisibility(View.GONE);
		
		artList = com.evberia.util.DataCache.getArtList();
		// With no cached artworks the method stops here: the title bar and home button are ready,
		// but the pager gets no adapter and pageItems stays null.
		if(artList==null||artList.size()==0){
			return;
		}
		
		pageItems = new ArrayList<ArtDetailItem>();
	
		for (int i = 0; i < artList.size(); i++) {
			ArtDetailItem item = new ArtDetailItem();
			item.setDetail(artList.get(i).getDetail());
			item.setOnPageScrolledListener(this);
			pageItems.add(item);
		}

		ArtDetailPagerAdapter pagerAdapter = new ArtDetailPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pagerAdapter);

		// An out-of-range selectPosition leaves the pager on its first page and puts nothing in
		// the result. Only a start at position 0 sends its art code from this method.
		if (selectPosition < pageItems.size()) {
			viewPager.setCurrentItem(selectPosition, false);
			resultIntent.putExtra("selectPosition", selectPosition);
			if(selectPosition==0){
				sendArtCode(artList.get(selectPosition).getArtCode());
			}
		}
		
		// The flag is set to 1 as soon as the guide appears, so it shows once. Its top margin is
		// 45% of the screen width minus 160 pixels; for example, a width of 1080 gives 486 - 160 =
		// 326.
		int isLotFirst = SharedPrefs.getInt("isLotFirst", 0);
		if(isLotFirst == 0 && pageItems.size() > 1){
			int resTemp = (int) (screenWidth*0.45f);
			((ViewStub)findViewById(R.id.viewstubFirstEnter)).inflate();
			LinearLayout ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
			ImageView guide_img = (ImageView) findViewById(R.id.guide_imageview);
			guide_img.setBackgroundResource(R.drawable.guide_zuoyou);
			ll_guide.setGravity(Gravity.CENTER_HORIZONTAL);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guide_img.getLayoutParams();
			layoutParams.setMargins(0, resTemp - 160, 0, 0);
			guide_img.setLayoutParams(layoutParams);
		
			ll_guide.setOnClickListener(new GuideClickListener(this,ll_guide));
			SharedPrefs.putInt("isLotFirst", 1);
		}
		
	}

	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {

	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {

	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(this,MainLayoutActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onScrolled(int scrollY) {
		updateTitleBar(scrollY);
	}

	private void updateTitleBar(int scrollY) {
		if (scrollY <= scrollThreshold) {
			if (titleBar!=null) {
				showTitleBar();
				homeButton.setVisibility(View.VISIBLE);
			}
		} else if (scrollY > scrollThreshold) {
			if (titleBar!=null) {
				hideTitleBar();
				homeButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 显示标题栏
	 */
	private void showTitleBar() {
		// Works from the bar's Y position. At 0 nothing happens, a positive Y snaps back to 0
		// without animation, and a negative Y animates to 0 over 300 ms. The animator is built
		// once from the first negative Y, so every later run starts from that value.
		float curTranslationY = titleBar.getY();

		if (0 == curTranslationY){
			return;
		} else if (curTranslationY > 0) {
			titleBar.setY(0f);
		} else {

			if (showAnimator == null) {
				showAnimator = ValueAnimator.ofFloat(curTranslationY, 0);
				showAnimator.setTarget(titleBar);
				showAnimator.addUpdateListener(new TitleBarMoveListener(titleBar));
				showAnimator.setDuration(300);
			}
			if (!showAnimator.isRunning()){
				showAnimator.start();
			}
		}

	}

	/**
	 * 隐藏标题栏
	 */
	private void hideTitleBar() {
		// Does nothing when the bar already sits at minus its height or anywhere above the top.
		// Otherwise it animates to minus the height over 300 ms, with start and target fixed when
		// the animator is first built.
		float curTranslationY = titleBar.getY();
		float targetY=-titleBar.getHeight();
		if (-titleBar.getHeight() == curTranslationY||curTranslationY<0) {
			return;
		} else {
			if (hideAnimator == null) {
				hideAnimator = ValueAnimator.ofFloat(curTranslationY,targetY);
				hideAnimator.setTarget(titleBar);
				hideAnimator.addUpdateListener(new TitleBarMoveListener(titleBar));
				hideAnimator.setDuration(300);
			}
			if (!hideAnimator.isRunning())
				hideAnimator.start();
		}

	}

	public Intent getResultIntent() {
		return resultIntent;
	}

	public void sendArtCode(String artCode){
		ApiClient.getInstance(getApplicationContext()).sendArtCode(callback,artCode);
	}
	
}
