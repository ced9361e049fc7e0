/*
 * Shows a filter panel over an auction or home list: it reads a mode from the "currentItem" extra,
 * wires click and letter-touch listeners to its views, and fetches company or city lists through
 * ApiClient. Responses arrive in onRequestSuccess keyed by request path. Lettered results are
 * flattened into companyModels, tagged with their letter, sorted with PinyinComparator and shown
 * in the indexed list, while a plain city list goes to a separate ListView. The two lists share
 * one slot, so each response hides the other view. Pressing back packs the start and end times,
 * organ code and city held in fields into a result intent and closes the screen with a scale
 * transition.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.Welbevel.R;

import com.evberia.adapter.CityAdapter;
import com.evberia.adapter.CompanyAdapter;
import com.evberia.bean.SortModel;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.util.PinyinComparator;
import com.evberia.result.CompanyLetterResult;
import com.evberia.result.PrecitylistResult;
import com.evberia.result.ReCityLetterResult;
import com.evberia.result.ReCityResult;
import com.evberia.result.SelectCompanyResult;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.MyTextView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.WheelLinearLayout;
import com.evberia.view.wheelview.TimePickerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreeningAuctionActivity extends BaseActivity {
	private LinearLayout auctionDialogLayout;
	/**
	 * Members without private are package-private, so classes in com.evberia.ac, such as the
	 * listeners built in setClickListeners with this activity, can read or set them.
	 */
	LinearLayout auctionLayout;
	LinearLayout selectLayout;
	WheelLinearLayout timePickerLayoutView;
	View selectTimeView;
	private TitleBarThemeOne titleBar;
	TitleBarThemeOne titleBar2;
	MyTextView startTimeView;
	MyTextView endTimeView;
	private ImageView closeStartTimeButton;
	private ImageView closeEndTimeButton;
	private LinearLayout timePickerLayout;

	private LinearLayout companyFilterLayout;
	MyTextView companyFilterText;
	private LinearLayout cityFilterLayout;
	MyTextView cityFilterText;

	TimePickerHelper timePicker;
	/**
	 * 开始时间
	 */
	String startTime;
	/**
	 * 结束时间
	 */
	String endTime;
	String organCodeFilter;
	
	/**
	 * 机构id
	 */
	String organCode;
	/**
	 * 城市
	 */
	String city;
	
	/** 机构城市都使用的控件  start */
	List<SortModel> companyModels;  // 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;
	LettersOverlayListView companyListView;
	private ListView cityListView;
	CompanyAdapter companyAdapter;
	List<String> cityNames;
	CityAdapter cityAdapter;
	/**
	 * Mode from the launching intent: 0 and 1 choose which city list is requested and which result
	 * code is returned; it is -1 when the extra is absent, and then neither happens.
	 */
	int currentItem;
	/** 机构城市都使用的控件  end */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screening_auction);
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
		pinyinComparator = new PinyinComparator();
		currentItem = (int) getIntent().getIntExtra("currentItem", -1);
		// Created before any request so onRequestSuccess can clear and fill it without a null
		// check.
		companyModels = new ArrayList<SortModel>();
		
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		auctionDialogLayout = (LinearLayout)findViewById(R.id.auction_dialog);
		auctionLayout = (LinearLayout)findViewById(R.id.ll_auction);
		selectLayout = (LinearLayout)findViewById(R.id.ll_select);
		//底部时间选择控件
		timePickerLayoutView = (WheelLinearLayout)findViewById(R.id.auction_timepicker);
		selectTimeView = (View)findViewById(R.id.sel_time_view);
		
		titleBar = (TitleBarThemeOne)findViewById(R.id.titlebar);
		titleBar2 = (TitleBarThemeOne)findViewById(R.id.titlebar2);
		startTimeView = (MyTextView)findViewById(R.id.select_time1);
		endTimeView = (MyTextView)findViewById(R.id.select_time2);
		closeStartTimeButton = (ImageView)findViewById(R.id.close_time1);
		closeEndTimeButton = (ImageView)findViewById(R.id.close_time2);

		timePickerLayout = (LinearLayout)findViewById(R.id.timePicker1);
		
		companyFilterLayout = (LinearLayout)findViewById(R.id.ll_shaixuan_company);
		companyFilterText = (MyTextView)findViewById(R.id.tv_shaixuan_company);
		
		cityFilterLayout = (LinearLayout)findViewById(R.id.ll_shaixuan_city);
		cityFilterText = (MyTextView)findViewById(R.id.tv_shaixuan_city);
		
		companyListView = (LettersOverlayListView) findViewById(R.id.company_listview);
		cityListView = (ListView) findViewById(R.id.city_listview);
		
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		// Only the inner panel slides in; the whole activity already got the scale transition in
		// onCreate.
		auctionLayout.startAnimation(animation);
		setClickListeners();
		setLetterListener();
	}
	
	/**
	 * 右侧字母ListView监听
	 */
	private void setLetterListener(){
		// 设置右侧触摸监听
		companyListView.setOnTouchingLetterChangedListener(new LetterChangeListener(this));
	}

	private void setClickListeners() {
		timePicker = new TimePickerHelper(timePickerLayout);
		timePicker.init();
		
		// Seeds startTime and endTime from the text the two views start with; dispatchKeyEvent
		// returns these fields, not the views' current text.
		startTime = startTimeView.getText().toString();
		endTime = endTimeView.getText().toString();
		
		closeStartTimeButton.setOnClickListener(new CloseStartTimeListener(this));
		closeEndTimeButton.setOnClickListener(new CloseEndTimeListener(this));
		timePickerLayoutView.setOnClickListener(new TimePickerClickListener(this));
		titleBar.setTitleImageAndRightText(getString(R.string.filter), R.drawable.btn_shuaxin_selector,
				new FilterConfirmListener(this), 
				getString(R.string.over), R.drawable.icon_button, 
				new FilterCancelListener(this));
		auctionDialogLayout.setOnClickListener(new AuctionDialogClickListener(this));
		auctionLayout.setOnClickListener(new AuctionLayoutClickListener(this));
		startTimeView.setOnClickListener(new StartTimeClickListener(this));
		endTimeView.setOnClickListener(new EndTimeClickListener(this));
		companyFilterLayout.setOnClickListener(new CompanyFilterClickListener(this));
		cityFilterLayout.setOnClickListener(new CityFilterClickListener(this));
	}
	/**
	 * 请求机构列表数据
	 */
	final void requestCompanyList(){
		// The response comes back through the callback inherited from BaseActivity and lands in
		// onRequestSuccess, where it is matched by path.
		ApiClient.getInstance(this).requestCompanyList(callback);
	}
	/**
	 * 请求城市列表数据
	 */
	final void requestCityList(){
		// For any other mode, including the -1 default, no request is sent and the list stays as
		// it was.
		if(currentItem == 0){
			ApiClient.getInstance(this).requestAuctionCityList(callback);
		}else if(currentItem == 1){
			ApiClient.getInstance(this).requestHomeCityList(callback);
		}
		
	}
	@Override
	protected void onRequestSuccess(String url, Bundle data) {
		// Three paths are handled: the lettered company list, a plain city list, and a lettered
		// city list; any other path is ignored.
		if (AppUtils.isEqual(ApiPaths.COMPANY_LIST, url)) {
			SelectCompanyResult result = (SelectCompanyResult) data.getSerializable("data");
			// A null result or null letter map leaves the current list and view visibility
			// untouched.
			if(result != null && result.getCompanylist() != null){
				//显示机构列表控件
				companyListView.setVisibility(View.VISIBLE);
				cityListView.setVisibility(View.GONE);
				
				// Emptied first because the adapter shares this list; without it, a second
				// response would show the old entries alongside the new ones.
				companyModels.clear();
				CompanyLetterResult letterResult = result.getCompanylist();
				// Each letter group is added only when present and non-empty, and its models get
				// that letter as their sort key; the A to Z order here does not matter, since
				// refreshCompanyList sorts the whole list afterwards.
				if(letterResult.getA() != null && letterResult.getA().size() > 0){
					addCompanyModels(letterResult.getA(), "A");
				}
				if(letterResult.getB() != null && letterResult.getB().size() > 0){
					addCompanyModels(letterResult.getB(), "B");
				}
				if(letterResult.getC() != null && letterResult.getC().size() > 0){
					addCompanyModels(letterResult.getC(), "C");
				}
				if(letterResult.getD() != null && letterResult.getD().size() > 0){
					addCompanyModels(letterResult.getD(), "D");
				}
				if(letterResult.getE() != null && letterResult.getE().size() > 0){
					addCompanyModels(letterResult.getE(), "E");
				}
				if(letterResult.getF() != null && letterResult.getF().size() > 0){
					addCompanyModels(letterResult.getF(), "F");
				}
				if(letterResult.getG() != null && letterResult.getG().size() > 0){
					addCompanyModels(letterResult.getG(), "G");
				}
				if(letterResult.getH() != null && letterResult.getH().size() > 0){
					addCompanyModels(letterResult.getH(), "H");
				}
				if(letterResult.getI() != null && letterResult.getI().size() > 0){
					addCompanyModels(letterResult.getI(), "I");
				}
				if(letterResult.getJ() != null && letterResult.getJ().size() > 0){
					addCompanyModels(letterResult.getJ(), "J");
				}
				if(letterResult.getK() != null && letterResult.getK().size() > 0){
					addCompanyModels(letterResult.getK(), "K");
				}
				if(letterResult.getL() != null && letterResult.getL().size() > 0){
					addCompanyModels(letterResult.getL(), "L");
				}
				if(letterResult.getM() != null && letterResult.getM().size() > 0){
					addCompanyModels(letterResult.getM(), "M");
				}
				if(letterResult.getN() != null && letterResult.getN().size() > 0){
					addCompanyModels(letterResult.getN(), "N");
				}
				if(letterResult.getO() != null && letterResult.getO().size() > 0){
					addCompanyModels(letterResult.getO(), "O");
				}
				if(letterResult.getP() != null && letterResult.getP().size() > 0){
					addCompanyModels(letterResult.getP(), "P");
				}
				if(letterResult.getQ() != null && letterResult.getQ().size() > 0){
					addCompanyModels(letterResult.getQ(), "Q");
				}
				if(letterResult.getR() != null && letterResult.getR().size() > 0){
					addCompanyModels(letterResult.getR(), "R");
				}
				if(letterResult.getS() != null && letterResult.getS().size() > 0){
					addCompanyModels(letterResult.getS(), "S");
				}
				if(letterResult.getT() != null && letterResult.getT().size() > 0){
					addCompanyModels(letterResult.getT(), "T");
				}
				if(letterResult.getU() != null && letterResult.getU().size() > 0){
					addCompanyModels(letterResult.getU(), "U");
				}
				if(letterResult.getV() != null && letterResult.getV().size() > 0){
					addCompanyModels(letterResult.getV(), "V");
				}
				if(letterResult.getW() != null && letterResult.getW().size() > 0){
					addCompanyModels(letterResult.getW(), "W");
				}
				if(letterResult.getX() != null && letterResult.getX().size() > 0){
					addCompanyModels(letterResult.getX(), "X");
				}
				if(letterResult.getY() != null && letterResult.getY().size() > 0){
					addCompanyModels(letterResult.getY(), "Y");
				}
				if(letterResult.getZ() != null && letterResult.getZ().size() > 0){
					addCompanyModels(letterResult.getZ(), "Z");
				}
				refreshCompanyList();
			}
		}else if (AppUtils.isEqual(ApiPaths.PRE_CITY_LIST, url)) {
			PrecitylistResult cityResult = (PrecitylistResult) data.getSerializable("data");
			if(cityResult != null && cityResult.getDatalist() != null){
				//显示城市列表控件
				companyListView.setVisibility(View.GONE);
				cityListView.setVisibility(View.VISIBLE);
				
				// The response list is handed to the adapter as is; no sorting or letter tagging
				// is applied on this path.
				cityNames = cityResult.getDatalist();
				// The adapter is built and attached once, on the first response; later responses
				// only swap its data.
				if(cityAdapter == null){
					cityAdapter = new CityAdapter(this, cityNames);
					cityListView.setAdapter(cityAdapter);
				}else{
					cityAdapter.setData(cityNames);
				}
			}
		}else if (AppUtils.isEqual(ApiPaths.RE_CITY_LIST, url)) {
			ReCityResult result = (ReCityResult) data.getSerializable("data");
			// Lettered city names are wrapped into SortModel entries and shown in the same indexed
			// view as companies, so the letter bar works for both.
			if(result != null && result.getCitylist() != null){
				//显示机构列表控件
				companyListView.setVisibility(View.VISIBLE);
				cityListView.setVisibility(View.GONE);
				ReCityLetterResult letterResult = result.getCitylist();
				// Cleared for the same reason as the company path: the adapter holds this list, so
				// old companies or cities would otherwise remain.
				companyModels.clear();
				if(letterResult.getA() != null && letterResult.getA().size() > 0){
					addCityModels(letterResult.getA(), "A");
				}
				if(letterResult.getB() != null && letterResult.getB().size() > 0){
					addCityModels(letterResult.getB(), "B");
				}
				if(letterResult.getC() != null && letterResult.getC().size() > 0){
					addCityModels(letterResult.getC(), "C");
				}
				if(letterResult.getD() != null && letterResult.getD().size() > 0){
					addCityModels(letterResult.getD(), "D");
				}
				if(letterResult.getE() != null && letterResult.getE().size() > 0){
					addCityModels(letterResult.getE(), "E");
				}
				if(letterResult.getF() != null && letterResult.getF().size() > 0){
					addCityModels(letterResult.getF(), "F");
				}
				if(letterResult.getG() != null && letterResult.getG().size() > 0){
					addCityModels(letterResult.getG(), "G");
				}
				if(letterResult.getH() != null && letterResult.getH().size() > 0){
					addCityModels(letterResult.getH(), "H");
				}
				if(letterResult.getI() != null && letterResult.getI().size() > 0){
					addCityModels(letterResult.getI(), "I");
				}
				if(letterResult.getJ() != null && letterResult.getJ().size() > 0){
					addCityModels(letterResult.getJ(), "J");
				}
				if(letterResult.getK() != null && letterResult.getK().size() > 0){
					addCityModels(letterResult.getK(), "K");
				}
				if(letterResult.getL() != null && letterResult.getL().size() > 0){
					addCityModels(letterResult.getL(), "L");
				}
				if(letterResult.getM() != null && letterResult.getM().size() > 0){
					addCityModels(letterResult.getM(), "M");
				}
				if(letterResult.getN() != null && letterResult.getN().size() > 0){
					addCityModels(letterResult.getN(), "N");
				}
				if(letterResult.getO() != null && letterResult.getO().size() > 0){
					addCityModels(letterResult.getO(), "O");
				}
				if(letterResult.getP() != null && letterResult.getP().size() > 0){
					addCityModels(letterResult.getP(), "P");
				}
				if(letterResult.getQ() != null && letterResult.getQ().size() > 0){
					addCityModels(letterResult.getQ(), "Q");
				}
				if(letterResult.getR() != null && letterResult.getR().size() > 0){
					addCityModels(letterResult.getR(), "R");
				}
				if(letterResult.getS() != null && letterResult.getS().size() > 0){
					addCityModels(letterResult.getS(), "S");
				}
				if(letterResult.getT() != null && letterResult.getT().size() > 0){
					addCityModels(letterResult.getT(), "T");
				}
				if(letterResult.getU() != null && letterResult.getU().size() > 0){
					addCityModels(letterResult.getU(), "U");
				}
				if(letterResult.getV() != null && letterResult.getV().size() > 0){
					addCityModels(letterResult.getV(), "V");
				}
				if(letterResult.getW() != null && letterResult.getW().size() > 0){
					addCityModels(letterResult.getW(), "W");
				}
				if(letterResult.getX() != null && letterResult.getX().size() > 0){
					addCityModels(letterResult.getX(), "X");
				}
				if(letterResult.getY() != null && letterResult.getY().size() > 0){
					addCityModels(letterResult.getY(), "Y");
				}
				if(letterResult.getZ() != null && letterResult.getZ().size() > 0){
					addCityModels(letterResult.getZ(), "Z");
				}
				refreshCompanyList();
			}
		
		}
		
	}

	@Override
	protected void onRequestFailure(String url, Bundle data) {
	}
	/**
	 * 加载机构列表
	 * @param listModels
	 * @param sortLetters
	 */
	private void addCompanyModels(List<SortModel> listModels, String sortLetters){
		// Sets the letter on the response's own SortModel objects before adding them, so the
		// models from the result are changed in place.
		if(listModels != null){
			for (int i = 0; i < listModels.size(); i++) { 
				listModels.get(i).setSortLetters(sortLetters);
			} 
			companyModels.addAll(listModels);
		}
	}
	/**
	 * 加载城市列表
	 * @param sortStrings
	 * @param sortLetters
	 */
	private void addCityModels(List<String> sortStrings, String sortLetters){
		// Each name becomes a new SortModel with only its name and letter set; for example, names
		// ["X", "Y"] with letter "B" add two models whose sort letter is "B".
		List<SortModel> listModels = new ArrayList<SortModel>();
		if(sortStrings != null){
			for (int i = 0; i < sortStrings.size(); i++) { 
				SortModel sortModel = new SortModel();
				sortModel.setSimpleName(sortStrings.get(i));
				listModels.add(sortModel);
				// Indexing by i works because listModels is new and gets exactly one element per
				// loop pass, so element i is the model just added.
				listModels.get(i).setSortLetters(sortLetters);
			}
			companyModels.addAll(listModels);
		}
	}
	/**
	 * 刷新机构列表
	 */
	public void refreshCompanyList() {
		// Sorting runs after all letter groups are added, so the final order comes from
		// PinyinComparator, not from the order of the getA to getZ calls.
		Collections.sort(companyModels, pinyinComparator);

		// A fresh header view is inflated and set on each refresh, not only the first.
		View headerView = (View)getLayoutInflater().inflate(R.layout.item_company_header, companyListView, false);
		companyListView.setHeaderView(headerView);

		// The adapter is created on the first refresh and then reused through setData with the
		// same companyModels list.
		if(companyAdapter == null){
			companyAdapter = new CompanyAdapter(companyListView.getmOverlayListView(), this, companyModels);
			companyListView.setAdapter(companyAdapter);
		}else{
			companyAdapter.setData(companyModels);
		}
	}

	@Override  
	public boolean dispatchKeyEvent(KeyEvent event) {  
		// Only the first down event of a back press is handled; holding the key repeats with a
		// non-zero count, and those events and the up event fall through to the default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			// The result code equals the mode, 0 or 1, and both carry the same four extras;
			// organCode and city are sent as whatever the fields hold, possibly null.
			if(currentItem == 0){
				Intent intent = new Intent();
				intent.putExtra("time1", startTime);
				intent.putExtra("time2", endTime);
				intent.putExtra("OrganCode", organCode);
				intent.putExtra("city", city);
				setResult(0, intent);
			}else if(currentItem == 1){
				Intent intent = new Intent();
				intent.putExtra("time1", startTime);
				intent.putExtra("time2", endTime);
				intent.putExtra("OrganCode", organCode);
				intent.putExtra("city", city);
				setResult(1, intent);
			}
			// In any other mode setResult is never called, so the caller gets Android's default of
			// RESULT_CANCELED with no data.
			finish();
			// Returning true consumes the press so the default back handling does not run a second
			// finish.
			return true;  
		}  
		return super.dispatchKeyEvent(event);  
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after every finish call, including the one from the back key, so closing uses
		// the same scale animation as opening.
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
	}

}
