/*
 * Shows a swipeable gallery of images whose URLs, start index and source code arrive as intent
 * extras. onCreate builds one PictureItem per URL, each sharing the single DownloadManager, and
 * hands them to an AuctionPagerAdapter. The page label reads "current - total", and onPageSelected
 * keeps it updated.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.Welbevel.R;

import com.evberia.a.AuctionPagerAdapter;
import com.evberia.d.DownloadManager;
import com.evberia.e.AuctionTab;
import com.evberia.e.PictureItem;
import com.evberia.view.HackyViewPager;
import com.evberia.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览界面
 */
public class ShowMultiPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/** 数据来源Code */
	private String specialCode;
	/** 图片下载器 */
	private DownloadManager pictureManager;
	/** URL数组 */
	private ArrayList<String> imageUrls;
	/** 进入所在位置 */
	private int startPosition;
	/** viewPager */
	private HackyViewPager pager;
	/** 页数显示 */
	private MyTextView pageNumText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_multi_show_picture);

		specialCode = getIntent().getStringExtra("SpecialCode");
		// Defaults to 0, the first image, when no position is passed.
		startPosition = getIntent().getIntExtra("position", 0);
		// The loop below calls size() on this list, so the extra must be supplied.
		imageUrls = getIntent().getStringArrayListExtra("imageUrlArray");

		pictureManager = DownloadManager.getInstance();
		// The shared downloader is initialised with this activity before any PictureItem receives
		// it.
		pictureManager.init(this);

		pager = (HackyViewPager) findViewById(R.id.vpImages);
		pageNumText = (MyTextView) findViewById(R.id.tvPageNum);

		List<AuctionTab> items = new ArrayList<AuctionTab>();
		// 加载图片 
		for (int i = 0; i < imageUrls.size(); i++) {
			PictureItem item = new PictureItem();
			item.setData(imageUrls.get(i), specialCode, pictureManager);
			items.add(item);
		}
		AuctionPagerAdapter adapter = new AuctionPagerAdapter(getSupportFragmentManager(), items);
		pager.setOnPageChangeListener(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(startPosition);
		// The label is set directly for the first page, e.g. startPosition 2 with five URLs shows
		// "3 - 5". A single image gets no label.
		if (imageUrls.size() > 1)
			pageNumText.setText(startPosition + 1 + " - " + imageUrls.size());

	}

	@Override
	protected void onRequestSuccess(String method, Bundle data) {

	}

	@Override
	protected void onRequestFailure(String method, Bundle data) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 is zero-based, so the first of four pages shows "1 - 4".
		pageNumText.setText(arg0 + 1 + " - " + imageUrls.size());

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
