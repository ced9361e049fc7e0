/*
 * Filter screen for an auction list. It reads which list it serves from the "currentItem" extra
 * and hands its time views, title bar and filter rows to listener objects that receive this
 * activity. Server responses come into onRequestSuccess and fill one of two list views. The
 * lettered companyListView shows SortModel rows from sortedCompanies: companies, or cities grouped
 * by letter, sorted by refreshSortedList. The plain cityListView shows the strings in cityNames.
 * The chosen times, organCode, city and classCode sit in fields that the back key packs into the
 * result intent before the screen closes.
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

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.MyTextView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.WheelLinearLayout;
import com.evberia.view.wheelview.TimePickerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreeningSpecialActivity extends BaseActivity{
	
	LinearLayout auctionLayout;
	LinearLayout selectLayout;
	private LinearLayout auctionDialog;
	WheelLinearLayout auctionTimePicker;
	View selectTimeView;
	private TitleBarThemeOne titleBar;
	TitleBarThemeOne titleBarSecond;
	
	MyTextView startTimeView;
	MyTextView endTimeView;
	private ImageView clearStartTime;
	private ImageView clearEndTime;
	com.evberia.view.wheelview.TimePickerHelper timePicker;
	private LinearLayout timePicker1Layout;
	
	private LinearLayout classificationLayout;	//分类布局
	MyTextView classificationText;
	
	private LinearLayout companyLayout;		//拍卖公司布局
	MyTextView companyText;
	
	private LinearLayout cityLayout;	//城市布局
	MyTextView cityText;
	
	LettersOverlayListView companyListView;
	private ListView cityListView;
	
	/**
	 * Start and end times sent back as the "time1" and "time2" extras; initClickListeners first
	 * copies them from the text of the two time views.
	 */
	String time1;
	String time2;
	String searchKeyword;
	
	/**
	 * Filter choices sent back as the "OrganCode", "city" and "ClassCode" extras; they start null,
	 * so a filter that is never chosen returns a null extra.
	 */
	String organCode;
	String city;
	String classCode;
	String keywordFilter;
	
	/**
	 * Rows of the lettered list. Depending on the last response these are companies or wrapped
	 * city names, and this is the same list object that companyAdapter is given.
	 */
	List<com.evberia.bean.SortModel> sortedCompanies;
	com.evberia.adapter.CompanyAdapter companyAdapter;
	private com.evberia.util.PinyinComparator pinyinComparator;
	/**
	 * Rows of the plain list. The PRE_CITY_LIST response replaces this list outright; the
	 * SELECT_CLASS response refills it with class names.
	 */
	List<String> cityNames;
	com.evberia.adapter.CityAdapter cityAdapter;
	/**
	 * Class entries from the last SELECT_CLASS response, kept in the same order as the names
	 * copied into cityNames.
	 */
	List<com.evberia.bean.ReCatlistBean> classList;
	
	/**
	 * Which list the filter serves, read from the "currentItem" extra. 0 and 1 choose both the
	 * options request and the result code; when the extra is absent the value is -1, and neither
	 * happens.
	 */
	int currentItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.screening_special);
		
		// Uses the same scale pair as finish(), so the screen scales in and out the same way.
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
		pinyinComparator = new com.evberia.util.PinyinComparator();
		currentItem = getIntent().getIntExtra("currentItem", -1);
		// sortedCompanies is never reassigned after this, so companyAdapter keeps working on the
		// same list object across refreshes.
		sortedCompanies = new ArrayList<com.evberia.bean.SortModel>();
		cityNames = new ArrayList<String>();
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		auctionDialog = (LinearLayout) findViewById(R.id.auction_dialog);
		auctionLayout = (LinearLayout) findViewById(R.id.ll_auction);
		selectLayout = (LinearLayout) findViewById(R.id.ll_select);
		auctionTimePicker = (WheelLinearLayout)findViewById(R.id.auction_timepicker);
		selectTimeView = findViewById(R.id.sel_time_view);
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		titleBarSecond = (TitleBarThemeOne) findViewById(R.id.titlebar2);
		
		startTimeView = (MyTextView) findViewById(R.id.select_time1);
		endTimeView = (MyTextView) findViewById(R.id.select_time2);
		clearStartTime = (ImageView) findViewById(R.id.close_time1);
		clearEndTime = (ImageView) findViewById(R.id.close_time2);
		timePicker1Layout = (LinearLayout) findViewById(R.id.timePicker1);
		
		classificationLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_classification);	//分类布局
		classificationText = (MyTextView) findViewById(R.id.tv_shaixuan_classification);
		
		companyLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_company);		//拍卖公司布局
		companyText = (MyTextView) findViewById(R.id.tv_shaixuan_company);
		
		cityLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_city); //城市布局
		cityText = (MyTextView) findViewById(R.id.tv_shaixuan_city);
		
		companyListView = (LettersOverlayListView)findViewById(R.id.company_listview);
		cityListView = (ListView)findViewById(R.id.city_listview);
		
		// Plays the push_right_in animation on the filter panel as the screen opens.
		Animation aa2 = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		auctionLayout.startAnimation(aa2);
		
		initClickListeners();
		initLetterListener();
	}

	private void initLetterListener() {
		companyListView.setOnTouchingLetterChangedListener(new LetterTouchListener2(this));
	}
	
	private void initClickListeners() {
		timePicker = new TimePickerHelper(timePicker1Layout);
		timePicker.init();
		// Seeds the result times from whatever the two views show at start-up, so a back press
		// with no edits returns those texts.
		time1 = startTimeView.getText().toString();
		time2 = endTimeView.getText().toString();
		
		clearStartTime.setOnClickListener(new ClearTime1Listener(this));
		clearEndTime.setOnClickListener(new ClearTime2Listener(this));
		auctionTimePicker.setOnClickListener(new TimePickerClickListener3(this));
		
		titleBar.setTitleImageAndRightText(getString(R.string.filter), R.drawable.btn_shuaxin_selector,
				new FilterConfirmListener2(this), getString(R.string.over),
				R.drawable.icon_button, new FilterCancelListener2(this));
		auctionDialog.setOnClickListener(new DialogClickListener(this));

		auctionLayout.setOnClickListener(new SelectLayoutClickListener(this));

		startTimeView.setOnClickListener(new Time1ClickListener2(this));

		endTimeView.setOnClickListener(new Time2ClickListener2(this));
		
		classificationLayout.setOnClickListener(new ClassificationClickListener(this));
		companyLayout.setOnClickListener(new CompanyClickListener(this));
		cityLayout.setOnClickListener(new CityClickListener(this));
	}
	
	
	/**
	 * Sends the company-list request; the shared callback delivers the reply, and onRequestSuccess
	 * picks the branch by its action string.
	 */
	final void requestCompanies() {
		ApiClient.getInstance(ScreeningSpecialActivity.this).requestCompanyList(callback);
	}
	
	/**
	 * Sends the class-list request through the same callback as the other requests.
	 */
	final void requestCities() {
		ApiClient.getInstance(ScreeningSpecialActivity.this).requestClassList(callback);
	}
	
	/**
	 * Picks the options request by list: 0 requests the preview options, 1 the result options. Any
	 * other value, such as the default -1, sends nothing.
	 */
	final void requestByCurrentItem() {
		if (currentItem == 0) {
			ApiClient.getInstance(ScreeningSpecialActivity.this).requestPreviewOptions(callback);
		} else if (currentItem == 1) {
			ApiClient.getInstance(ScreeningSpecialActivity.this).requestResultOptions(callback);
		} 
	}

	@Override
	protected void onRequestSuccess(String action, Bundle bundle) {
		if (AppUtils.isEqual(ApiPaths.SELECT_COMPANY, action)) {
			com.evberia.result.SelectCompanyResult companyList = (com.evberia.result.SelectCompanyResult) bundle.getSerializable("data");
			if (companyList != null && companyList.getCompanylist() != null) {
				// Company mode: the lettered list is shown and the plain list is hidden.
				companyListView.setVisibility(View.VISIBLE);
				cityListView.setVisibility(View.GONE);
				// Cleared before regrouping, so rows left from a previous response (company or
				// city) don't pile up.
				sortedCompanies.clear();
				
				com.evberia.result.CompanyLetterResult letterCompany = companyList.getCompanylist();
				// Each letter group is added only when it is non-null and non-empty, A through Z
				// in turn. The final row order comes from the sort in refreshSortedList, not from
				// the order of these calls.
				if (letterCompany.getA() != null && letterCompany.getA().size() > 0) {
					addCompanyGroup(letterCompany.getA(), "A");
				}
				if (letterCompany.getB() != null && letterCompany.getB().size() > 0) {
					addCompanyGroup(letterCompany.getB(), "B");
				}
				if (letterCompany.getC() != null && letterCompany.getC().size() > 0) {
					addCompanyGroup(letterCompany.getC(), "C");
				}
				if (letterCompany.getD() != null && letterCompany.getD().size() > 0) {
					addCompanyGroup(letterCompany.getD(), "D");
				}
				if (letterCompany.getE() != null && letterCompany.getE().size() > 0) {
					addCompanyGroup(letterCompany.getE(), "E");
				}
				if (letterCompany.getF() != null && letterCompany.getF().size() > 0) {
					addCompanyGroup(letterCompany.getF(), "F");
				}
				if (letterCompany.getG() != null && letterCompany.getG().size() > 0) {
					addCompanyGroup(letterCompany.getG(), "G");
				}
				if (letterCompany.getH() != null && letterCompany.getH().size() > 0) {
					addCompanyGroup(letterCompany.getH(), "H");
				}
				if (letterCompany.getI() != null && letterCompany.getI().size() > 0) {
					addCompanyGroup(letterCompany.getI(), "I");
				}
				if (letterCompany.getJ() != null && letterCompany.getJ().size() > 0) {
					addCompanyGroup(letterCompany.getJ(), "J");
				}
				if (letterCompany.getK() != null && letterCompany.getK().size() > 0) {
					addCompanyGroup(letterCompany.getK(), "K");
				}
				if (letterCompany.getL() != null && letterCompany.getL().size() > 0) {
					addCompanyGroup(letterCompany.getL(), "L");
				}
				if (letterCompany.getM() != null && letterCompany.getM().size() > 0) {
					addCompanyGroup(letterCompany.getM(), "M");
				}
				if (letterCompany.getN() != null && letterCompany.getN().size() > 0) {
					addCompanyGroup(letterCompany.getN(), "N");
				}
				if (letterCompany.getO() != null && letterCompany.getO().size() > 0) {
					addCompanyGroup(letterCompany.getO(), "O");
				}
				if (letterCompany.getP() != null && letterCompany.getP().size() > 0) {
					addCompanyGroup(letterCompany.getP(), "P");
				}
				if (letterCompany.getQ() != null && letterCompany.getQ().size() > 0) {
					addCompanyGroup(letterCompany.getQ(), "Q");
				}
				if (letterCompany.getR() != null && letterCompany.getR().size() > 0) {
					addCompanyGroup(letterCompany.getR(), "R");
				}
				if (letterCompany.getS() != null && letterCompany.getS().size() > 0) {
					addCompanyGroup(letterCompany.getS(), "S");
				}
				if (letterCompany.getT() != null && letterCompany.getT().size() > 0) {
					addCompanyGroup(letterCompany.getT(), "T");
				}
				if (letterCompany.getU() != null && letterCompany.getU().size() > 0) {
					addCompanyGroup(letterCompany.getU(), "U");
				}
				if (letterCompany.getV() != null && letterCompany.getV().size() > 0) {
					addCompanyGroup(letterCompany.getV(), "V");
				}
				if (letterCompany.getW() != null && letterCompany.getW().size() > 0) {
					addCompanyGroup(letterCompany.getW(), "W");
				}
				if (letterCompany.getX() != null && letterCompany.getX().size() > 0) {
					addCompanyGroup(letterCompany.getX(), "X");
				}
				if (letterCompany.getY() != null && letterCompany.getY().size() > 0) {
					addCompanyGroup(letterCompany.getY(), "Y");
				}
				if (letterCompany.getZ() != null && letterCompany.getZ().size() > 0) {
					addCompanyGroup(letterCompany.getZ(), "Z");
				}
				
				refreshSortedList();
			}
		}
		else if (AppUtils.isEqual(ApiPaths.PRE_CITY_LIST, action)) {
			// Plain city list: the response's string list is shown directly, without letter
			// grouping.
			com.evberia.result.PrecitylistResult cityList = (com.evberia.result.PrecitylistResult) bundle.getSerializable("data");
			if (cityList != null && cityList.getDatalist() != null) {
				companyListView.setVisibility(View.GONE);
				cityListView.setVisibility(View.VISIBLE);
				// The old list is emptied first, and then the field points at the response's own
				// list; that response list is what the adapter receives.
				cityNames.clear();
				cityNames = cityList.getDatalist();
				
				// The adapter is made once and attached to the list view; later responses only
				// swap its data.
				if(cityAdapter==null) {
					cityAdapter = new com.evberia.adapter.CityAdapter(this, cityNames);
					cityListView.setAdapter(cityAdapter);
				}
				else {
					cityAdapter.setData(cityNames);
				}
			}
		}
		else if (AppUtils.isEqual(ApiPaths.RE_CITY, action)) {
			com.evberia.result.ReCityResult cityList = (com.evberia.result.ReCityResult) bundle.getSerializable("data");
			if (cityList != null && cityList.getCitylist() != null) {
				// Grouped cities are shown in the lettered list rather than the plain one, and
				// they reuse sortedCompanies, replacing any company rows.
				companyListView.setVisibility(View.VISIBLE);
				cityListView.setVisibility(View.GONE);
				com.evberia.result.ReCityLetterResult letterCity = cityList.getCitylist();
				sortedCompanies.clear();
				
				if (letterCity.getA() != null && letterCity.getA().size() > 0) {
					addCityGroup(letterCity.getA(), "A");
				}
				if (letterCity.getB() != null && letterCity.getB().size() > 0) {
					addCityGroup(letterCity.getB(), "B");
				}
				if (letterCity.getC() != null && letterCity.getC().size() > 0) {
					addCityGroup(letterCity.getC(), "C");
				}
				if (letterCity.getD() != null && letterCity.getD().size() > 0) {
					addCityGroup(letterCity.getD(), "D");
				}
				if (letterCity.getE() != null && letterCity.getE().size() > 0) {
					addCityGroup(letterCity.getE(), "E");
				}
				if (letterCity.getF() != null && letterCity.getF().size() > 0) {
					addCityGroup(letterCity.getF(), "F");
				}
				if (letterCity.getG() != null && letterCity.getG().size() > 0) {
					addCityGroup(letterCity.getG(), "G");
				}
				if (letterCity.getH() != null && letterCity.getH().size() > 0) {
					addCityGroup(letterCity.getH(), "H");
				}
				if (letterCity.getI() != null && letterCity.getI().size() > 0) {
					addCityGroup(letterCity.getI(), "I");
				}
				if (letterCity.getJ() != null && letterCity.getJ().size() > 0) {
					addCityGroup(letterCity.getJ(), "J");
				}
				if (letterCity.getK() != null && letterCity.getK().size() > 0) {
					addCityGroup(letterCity.getK(), "K");
				}
				if (letterCity.getL() != null && letterCity.getL().size() > 0) {
					addCityGroup(letterCity.getL(), "L");
				}
				if (letterCity.getM() != null && letterCity.getM().size() > 0) {
					addCityGroup(letterCity.getM(), "M");
				}
				if (letterCity.getN() != null && letterCity.getN().size() > 0) {
					addCityGroup(letterCity.getN(), "N");
				}
				if (letterCity.getO() != null && letterCity.getO().size() > 0) {
					addCityGroup(letterCity.getO(), "O");
				}
				if (letterCity.getP() != null && letterCity.getP().size() > 0) {
					addCityGroup(letterCity.getP(), "P");
				}
				if (letterCity.getQ() != null && letterCity.getQ().size() > 0) {
					addCityGroup(letterCity.getQ(), "Q");
				}
				if (letterCity.getR() != null && letterCity.getR().size() > 0) {
					addCityGroup(letterCity.getR(), "R");
				}
				if (letterCity.getS() != null && letterCity.getS().size() > 0) {
					addCityGroup(letterCity.getS(), "S");
				}
				if (letterCity.getT() != null && letterCity.getT().size() > 0) {
					addCityGroup(letterCity.getT(), "T");
				}
				if (letterCity.getU() != null && letterCity.getU().size() > 0) {
					addCityGroup(letterCity.getU(), "U");
				}
				if (letterCity.getV() != null && letterCity.getV().size() > 0) {
					addCityGroup(letterCity.getV(), "V");
				}
				if (letterCity.getW() != null && letterCity.getW().size() > 0) {
					addCityGroup(letterCity.getW(), "W");
				}
				if (letterCity.getX() != null && letterCity.getX().size() > 0) {
					addCityGroup(letterCity.getX(), "X");
				}
				if (letterCity.getY() != null && letterCity.getY().size() > 0) {
					addCityGroup(letterCity.getY(), "Y");
				}
				if (letterCity.getZ() != null && letterCity.getZ().size() > 0) {
					addCityGroup(letterCity.getZ(), "Z");
				}
				
				refreshSortedList();
			}
		}
		else if (AppUtils.isEqual(ApiPaths.SELECT_CLASS, action)) {
			com.evberia.result.SelectClassResult classList = (com.evberia.result.SelectClassResult) bundle.getSerializable("data");
			if (classList != null && classList.getClasslist() != null) {
				// Class names go into cityNames in classList order, so index i in the plain list
				// matches classList.get(i).
				companyListView.setVisibility(View.GONE);
				cityListView.setVisibility(View.VISIBLE);
				this.classList = classList.getClasslist();
				cityNames.clear();
				for (int i = 0; i < this.classList.size(); i++) {
					cityNames.add(this.classList.get(i).getName());
				}
				
				if(cityAdapter==null) {
					cityAdapter = new com.evberia.adapter.CityAdapter(this, cityNames);
					cityListView.setAdapter(cityAdapter);
				}
				else {
					cityAdapter.setData(cityNames);
				}
			}
		}
	}
	
	/**
	 * Tags each model with its group letter in place, so the response's own objects are changed,
	 * then appends them all. A null group adds nothing.
	 */
	private void addCompanyGroup(List<com.evberia.bean.SortModel> group,String letter) {
		if (group != null) {
			for (int i = 0; i < group.size(); i++) {
				com.evberia.bean.SortModel sortModel = group.get(i);
				sortModel.setSortLetters(letter);
			}
			sortedCompanies.addAll(group);
		}
	}
	
	/**
	 * Wraps each city name in a new SortModel carrying that name and the group letter. dataList
	 * starts empty and gains one item per pass, so dataList.get(i) is always the model just added.
	 */
	private void addCityGroup(List<String> group,String letter) {
		List<com.evberia.bean.SortModel> dataList = new ArrayList<com.evberia.bean.SortModel>();
		com.evberia.bean.SortModel sortModel;
		if (group != null) {
			for (int i = 0; i < group.size(); i++) {
				sortModel = new com.evberia.bean.SortModel();
				sortModel.setSimpleName(group.get(i));
				dataList.add(sortModel);
				dataList.get(i).setSortLetters(letter);
			}
			sortedCompanies.addAll(dataList);
		}
	}

	@Override
	protected void onRequestFailure(String action, Bundle bundle) {
	}

	/**
	 * Sorts sortedCompanies in place with the pinyin comparator, then shows the result in the
	 * lettered list.
	 */
	public void refreshSortedList() {
		Collections.sort(sortedCompanies, pinyinComparator);
		
		// A fresh header is inflated on every refresh. Passing the list as parent gives it layout
		// params, and false keeps it unattached so that setHeaderView can place it.
		View header = getLayoutInflater()
				.inflate(R.layout.item_company_header, companyListView, false);
		companyListView.setHeaderView(header);
		
		// The first call builds the adapter on the overlay list inside companyListView. Later
		// calls pass the same sortedCompanies object back through setData.
		if(companyAdapter==null) {
			companyAdapter = new com.evberia.adapter.CompanyAdapter(companyListView.getmOverlayListView(), this, sortedCompanies);
			companyListView.setAdapter(companyAdapter);
		}
		else {
			companyAdapter.setData(sortedCompanies);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press is handled here. Repeats from a held key and
		// the up event fall through to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			// The result always carries all five extras; any field that was never set travels as
			// null.
			Intent intent = new Intent();
			intent.putExtra("time1", time1);
			intent.putExtra("time2", time2);
			intent.putExtra("OrganCode", organCode);
			intent.putExtra("city", city);
			intent.putExtra("ClassCode", classCode);
			
			// The result code equals currentItem. For any other value no result is set, so the
			// caller gets the default cancelled result without this intent.
			if (currentItem == 0) {
				setResult(0, intent);
			} else if (currentItem == 1) {
				setResult(1, intent);
			}
			
			finish();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void finish() {
		// Setting the transition after super.finish() gives every exit, the back-key path
		// included, the same scale animation.
		super.finish();
		overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
	}
	
}
