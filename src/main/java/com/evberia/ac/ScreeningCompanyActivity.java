/*
 * Shows a company filter panel with a three-way nature choice and a city list loaded from
 * ApiClient. Rows forward clicks to listener classes built with this activity; the city list
 * response is handled in onRequestSuccess and shown through a reused CityAdapter. On back, the
 * checked radio button is mapped to a qualification code and returned, together with selectedCity,
 * under result code 0.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.adapter.CityAdapter;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.PrecitylistResult;
import com.evberia.view.MyTextView;
import com.evberia.view.TitleBarThemeOne;

import java.util.List;

public class ScreeningCompanyActivity extends BaseActivity {
	private LinearLayout auctionDialogLayout;
	LinearLayout auctionLayout;
	LinearLayout selectLayout;
	private TitleBarThemeOne titleBar;
	TitleBarThemeOne titleBar2;
	
	private LinearLayout cityFilterLayout;
	MyTextView cityFilterText;
	
	/**
	 * Starts as null and is returned as the "citys" extra; no shown code assigns it, so it stays
	 * null unless a package-private accessor such as a listener sets it.
	 */
	String selectedCity = null;
	
	List<String> cityNames;// 城市列表
	CityAdapter cityAdapter;
	private ListView cityListView;
	
	/**
	 * Recomputed from the radio buttons on each back press, so any earlier value is overwritten.
	 */
	String qualification;
	private RelativeLayout natureRow1, natureRow2, natureRow3;
	RadioButton natureRadio1, natureRadio2, natureRadio3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screening_company);
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		auctionDialogLayout = (LinearLayout)findViewById(R.id.auction_dialog);
		auctionLayout = (LinearLayout)findViewById(R.id.ll_auction);
		selectLayout = (LinearLayout)findViewById(R.id.ll_select);
		titleBar = (TitleBarThemeOne)findViewById(R.id.titlebar);
		titleBar2 = (TitleBarThemeOne)findViewById(R.id.titlebar2);
		cityFilterLayout = (LinearLayout)findViewById(R.id.ll_shaixuan_city);
		cityFilterText = (MyTextView)findViewById(R.id.tv_shaixuan_city);
		cityListView = (ListView) findViewById(R.id.city_listview);
		
		natureRow1 = (RelativeLayout)findViewById(R.id.nature_rl1);
		natureRow2 = (RelativeLayout)findViewById(R.id.nature_rl2);
		natureRow3 = (RelativeLayout)findViewById(R.id.nature_rl3);
		natureRadio1 = (RadioButton)findViewById(R.id.nature_rb1);
		natureRadio2 = (RadioButton)findViewById(R.id.nature_rb2);
		natureRadio3 = (RadioButton)findViewById(R.id.nature_rb3);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		auctionLayout.startAnimation(animation);
		setClickListeners();
	}
	

	private void setClickListeners() {
		titleBar.setTitleImageAndRightText(getString(R.string.filter), R.drawable.btn_shuaxin_selector,
				new CompanyFilterConfirmListener(this), 
				getString(R.string.over), R.drawable.icon_button, 
				new CompanyFilterCancelListener(this));
		auctionDialogLayout.setOnClickListener(new CompanyDialogClickListener(this));

		natureRow1.setOnClickListener(new NatureRow1ClickListener(this));
		natureRow2.setOnClickListener(new NatureRow2ClickListener(this));
		natureRow3.setOnClickListener(new NatureRow3ClickListener(this));
		cityFilterLayout.setOnClickListener(new CompanyCityClickListener(this));
	}
	/**
	 * 请求城市列表数据
	 */
	final void requestCityList(){
		// The reply reaches onRequestSuccess under the COMPANY_CITY_LIST path; other paths are
		// ignored there.
		ApiClient.getInstance(this).requestCompanyCityList(callback);
	}
	@Override
	protected void onRequestSuccess(String url, Bundle data) {
		if (AppUtils.isEqual(ApiPaths.COMPANY_CITY_LIST, url)) {
			PrecitylistResult cityResult = (PrecitylistResult) data.getSerializable("data");
			// A null result or null list leaves the list view hidden or unchanged; the adapter is
			// built once and later replies only replace its data.
			if(cityResult != null && cityResult.getDatalist() != null){
				cityListView.setVisibility(View.VISIBLE);
				cityNames = cityResult.getDatalist();
				if(cityAdapter == null){
					cityAdapter = new CityAdapter(this, cityNames);
					cityListView.setAdapter(cityAdapter);
				}else{
					cityAdapter.setData(cityNames);
				}
			}
		}
	}

	@Override
	protected void onRequestFailure(String url, Bundle data) {
	}

	@Override  
	public boolean dispatchKeyEvent(KeyEvent event) {  
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			
			// 公司性质
			if(natureRadio1.isChecked()){
				qualification = "0";
			}else if(natureRadio2.isChecked()){
				qualification = "1";
			}else if(natureRadio3.isChecked()){
				qualification = "2";
			}else{
				// With nothing checked the code falls back to "0", the same value as the first
				// option.
				qualification = "0";
			}
			
			Intent intent = new Intent();
			intent.putExtra("qualification", qualification);
			intent.putExtra("citys", selectedCity);
			// Always code 0 here, which equals RESULT_CANCELED, so the caller has to read the
			// extras rather than rely on the code.
			setResult(0, intent);
			finish();
			return true;  
		}  
		return super.dispatchKeyEvent(event);  
	}
	
	@Override
	public void finish() {
		super.finish();
		// Keeps the close animation matched to the scale transition used when the screen opened.
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
	}

}
