/*
 * Lets the user narrow an auction listing by time range, company, city, price range and a tab
 * choice, and returns those choices to the launching screen when the back key is pressed. The
 * intent extra currentItem sets the mode. A value of 0 shows the filter tabs and 1 shows the sort
 * tabs, and the same value later picks which filter request is sent and which result code and
 * extras go back. Listener objects built with this activity handle the taps, and the values held
 * in the result fields at back-press time are what the caller receives. Server responses fill
 * either the letter-indexed list, used for companies and grouped cities, or a plain city list, and
 * refreshList sorts and shows the indexed one.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.WheelLinearLayout;
import com.evberia.view.wheelview.TimePickerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreeningLotActivity extends BaseActivity {

    // Tabs shown when currentItem == 0
    public static final int[] filterTitleRes = {R.string.orderby_evaluate, R.string.advisory_price, R.string.no_reserve_price};
    /**
     * These keys line up with filterTitleRes by index. Both arrays hold three entries and are
     * passed together to setTabs.
     */
    public static final String[] filterKeys = {"evaluate", "advisory", "no_reserve"};

    // Tabs shown when currentItem == 1
    public static final int[] sortTitleRes = {R.string.orderby_price, R.string.orderby_evaluate,
            R.string.advisory_price, R.string.no_reserve_price};
    /**
     * Four keys that line up with sortTitleRes by index. The sort mode puts the orderby key in
     * front of the same three keys the filter mode uses.
     */
    public static final String[] sortKeys = {"orderby", "evaluate", "advisory", "no_reserve"};

    /**
     * Fields without the private modifier can be read and written by the classes in this package,
     * including the listener classes constructed with this activity.
     */
    LinearLayout auctionLayout, selectLayout;
    WheelLinearLayout timePicker;
    View selTimeView;
    private TitleBarThemeOne titleBar;
    TitleBarThemeOne titleBar2;
    MyTextView selectTime1, selectTime2;
    private ImageView closeTime1, closeTime2;
    private LinearLayout timePicker1Layout;
    private LinearLayout companyFilterLayout;
    MyTextView companyFilterText;
    private LinearLayout cityFilterLayout;
    MyTextView cityFilterText;
    /**
     * Helper over timePicker1Layout. It is created and initialised in setupClickListeners before
     * the two time labels are read.
     */
    TimePickerHelper dbtp;

    LettersOverlayListView companyListView;
    private ListView cityListView;
    private SelectTabView tabs0, tabs1;
    LinearLayout priceLayout;
    EditText select_price1, select_price2;

    // Filter output returned to the caller
    String time1;
    String time2;
    String sortKey;
    /**
     * organCode and city stay null until something assigns them. A null is still put into the
     * result intent under its key.
     */
    String organCode;
    String city;
    /**
     * The prices are kept as text. Each one is filled from its input field only when the back key
     * is handled.
     */
    String price1;
    String price2;
    /**
     * tag is returned only in mode 1. evaluationType is returned in both modes, and setupTabs
     * seeds it with 3 for mode 0 and 0 for mode 1.
     */
    int tag;
    int evaluationType;

    /**
     * Backing list for the letter-indexed list. The company and grouped-city responses clear and
     * refill this same instance, which is also the list handed to the adapter. In this file it is
     * assigned only once, in onCreate.
     */
    List<SortModel> SourceDateList;
    CompanyAdapter adapter;
    /**
     * Replaced wholesale by each plain city response and passed to the city adapter.
     */
    List<String> cityNames;
    CityAdapter cityAdapter;
    private PinyinComparator pinyinComparator;
    /**
     * Holds -1 when the launching intent lacks the extra. In that case setupTabs configures
     * neither tab view, loadFilterData sends nothing and back returns no result.
     */
    int currentItem;
    private LinearLayout mCubeInAnimation;
    /**
     * Handlers for the two tab views. setupTabs attaches only the one that matches currentItem.
     */
    private OnTabCheckedListener onTabCheckedListener0 = new FilterTabCheckedListener(this);

    private OnTabCheckedListener onTabCheckedListener1 = new SortTabCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screening_lot);
        // Plays the scale animation pair on entry, and finish plays the same pair on exit.
        overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
        pinyinComparator = new PinyinComparator();
        currentItem = getIntent().getIntExtra("currentItem", -1);
        // Created before any response can arrive, since both grouped responses clear it and append
        // to it.
        SourceDateList = new ArrayList<SortModel>();
        initViews(savedInstanceState);
    }

    /**
     * Every view is looked up before the setup calls below, because those calls attach listeners
     * and tabs to these references. A null from a missing id would fail there.
     */
    private void initViews(Bundle savedInstanceState) {
        mCubeInAnimation = (LinearLayout) findViewById(R.id.auction_dialog);
        auctionLayout = (LinearLayout) findViewById(R.id.ll_auction);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        timePicker = (WheelLinearLayout) findViewById(R.id.auction_timepicker);
        selTimeView = findViewById(R.id.sel_time_view);

        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
        titleBar2 = (TitleBarThemeOne) findViewById(R.id.titlebar2);
        selectTime1 = (MyTextView) findViewById(R.id.select_time1);
        selectTime2 = (MyTextView) findViewById(R.id.select_time2);
        closeTime1 = (ImageView) findViewById(R.id.close_time1);
        closeTime2 = (ImageView) findViewById(R.id.close_time2);
        timePicker1Layout = (LinearLayout) findViewById(R.id.timePicker1);
        companyFilterLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_company);
        companyFilterText = (MyTextView) findViewById(R.id.tv_shaixuan_company);
        cityFilterLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_city);
        cityFilterText = (MyTextView) findViewById(R.id.tv_shaixuan_city);
        companyListView = (LettersOverlayListView) findViewById(R.id.company_listview);
        cityListView = (ListView) findViewById(R.id.city_listview);
        tabs0 = (SelectTabView) findViewById(R.id.rgTabs0);
        tabs1 = (SelectTabView) findViewById(R.id.rgTabs1);
        priceLayout = (LinearLayout) findViewById(R.id.ll_select_price);
        select_price1 = (EditText) findViewById(R.id.select_price1);
        select_price2 = (EditText) findViewById(R.id.select_price2);

        // Slides the content panel in from the right each time the screen is created.
        Animation translateUpAnim = AnimationUtils.loadAnimation(this,
                R.anim.push_right_in);
        auctionLayout.startAnimation(translateUpAnim);

        // 设置点击监听
        setupClickListeners();
        // 设置字母侧边栏监听
        setupLetterListener();
        // 设置标签tab
        setupTabs();
    }

    /**
     * Mode 0 shows tabs0 with the three filter keys and starts evaluationType at 3. Mode 1 shows
     * tabs1 with the four sort keys and starts it at 0. Any other value leaves both tab views as
     * laid out, with no listener, and leaves evaluationType at its default of 0.
     */
    private void setupTabs() {
        if (currentItem == 0) {
            evaluationType = 3;
            tabs0.setVisibility(View.VISIBLE);
            tabs1.setVisibility(View.GONE);
            tabs0.setTabs(filterTitleRes, filterKeys);
            tabs0.setXCheckedChangeListener(onTabCheckedListener0);
        } else if (currentItem == 1) {
            evaluationType = 0;
            tabs1.setVisibility(View.VISIBLE);
            tabs0.setVisibility(View.GONE);
            tabs1.setTabs(sortTitleRes, sortKeys);
            tabs1.setXCheckedChangeListener(onTabCheckedListener1);
        }
    }

    private void setupLetterListener() {
        // Hands letter-bar touches on the indexed list to a handler that holds this activity.
        companyListView.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
    }

    private void setupClickListeners() {
        dbtp = new TimePickerHelper(timePicker1Layout);
        dbtp.init();
        // Captures the labels' current text as the starting time range, so a screen whose times
        // are never touched returns whatever the labels showed at setup.
        time1=selectTime1.getText().toString();
        time2=selectTime2.getText().toString();

        closeTime1.setOnClickListener(new CloseTime1Listener(this));
        closeTime2.setOnClickListener(new CloseTime2Listener(this));

        timePicker.setOnClickListener(new TimePickerClickListener2(this));

        // The title bar gets a left handler and a right handler, with the right one labelled by
        // the over string.
        titleBar.setTitleImageAndRightText(getString(R.string.filter), R.drawable.btn_shuaxin_selector,
                new TitleLeftClickListener(this), getString(R.string.over),
                R.drawable.icon_button, new TitleRightClickListener(this));
        // The outer dialog area and the inner content panel get separate handlers. A tap inside
        // the clickable panel is consumed by its own listener and does not reach the outer one.
        mCubeInAnimation.setOnClickListener(new DialogDismissListener(this));
        auctionLayout.setOnClickListener(new ContentClickListener(this));
        // 开始时间
        selectTime1.setOnClickListener(new Time1ClickListener(this));
        // 结束时间
        selectTime2.setOnClickListener(new Time2ClickListener(this));

        // The company and city rows open their own pickers through listeners that receive this
        // activity.
        companyFilterLayout.setOnClickListener(new CompanyFilterClickListener2(this));
        cityFilterLayout.setOnClickListener(new CityFilterClickListener2(this));
    }

    /**
     * Requests the company list. The SELECT_COMPANY branch of onRequestSuccess turns a company
     * response into the indexed list.
     */
    final void loadCompanyList() {

        ApiClient.getInstance(this).requestCompanyList(callback);
    }

    /**
     * Sends the lot filter request in mode 0 or the result filter request in mode 1. Any other
     * mode sends nothing.
     */
    final void loadFilterData() {

        if (currentItem==0){
            ApiClient.getInstance(this).requestLotFilterData(callback);
        }else if (currentItem==1){
            ApiClient.getInstance(this).requestResultFilterData(callback);
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Bundle bundle) {

        if (AppUtils.isEqual(ApiPaths.SELECT_COMPANY, tag)) {
            SelectCompanyResult t = (SelectCompanyResult) bundle
                    .getSerializable("data");
            if (t != null) {
                if (t.getCompanylist() != null) {
                    companyListView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.GONE);
                    // Cleared first, so a repeated response replaces the list rather than
                    // extending it.
                    SourceDateList.clear();
                    CompanyLetterResult result = t.getCompanylist();
                    // Non-empty groups are appended in order from A to Z. The order on screen
                    // comes from the sort in refreshList, not from this sequence.
                    if (result.getA() != null && result.getA().size() > 0) {
                        addCompanyGroup(result.getA(), "A");
                    }
                    if (result.getB() != null && result.getB().size() > 0) {
                        addCompanyGroup(result.getB(), "B");
                    }
                    if (result.getC() != null && result.getC().size() > 0) {
                        addCompanyGroup(result.getC(), "C");
                    }
                    if (result.getD() != null && result.getD().size() > 0) {
                        addCompanyGroup(result.getD(), "D");
                    }
                    if (result.getE() != null && result.getE().size() > 0) {
                        addCompanyGroup(result.getE(), "E");
                    }
                    if (result.getF() != null && result.getF().size() > 0) {
                        addCompanyGroup(result.getF(), "F");
                    }
                    if (result.getG() != null && result.getG().size() > 0) {
                        addCompanyGroup(result.getG(), "G");
                    }
                    if (result.getH() != null && result.getH().size() > 0) {
                        addCompanyGroup(result.getH(), "H");
                    }
                    if (result.getI() != null && result.getI().size() > 0) {
                        addCompanyGroup(result.getI(), "I");
                    }
                    if (result.getJ() != null && result.getJ().size() > 0) {
                        addCompanyGroup(result.getJ(), "J");
                    }
                    if (result.getK() != null && result.getK().size() > 0) {
                        addCompanyGroup(result.getK(), "K");
                    }
                    if (result.getL() != null && result.getL().size() > 0) {
                        addCompanyGroup(result.getL(), "L");
                    }
                    if (result.getM() != null && result.getM().size() > 0) {
                        addCompanyGroup(result.getM(), "M");
                    }
                    if (result.getN() != null && result.getN().size() > 0) {
                        addCompanyGroup(result.getN(), "N");
                    }
                    if (result.getO() != null && result.getO().size() > 0) {
                        addCompanyGroup(result.getO(), "O");
                    }
                    if (result.getP() != null && result.getP().size() > 0) {
                        addCompanyGroup(result.getP(), "P");
                    }
                    if (result.getQ() != null && result.getQ().size() > 0) {
                        addCompanyGroup(result.getQ(), "Q");
                    }
                    if (result.getR() != null && result.getR().size() > 0) {
                        addCompanyGroup(result.getR(), "R");
                    }
                    if (result.getS() != null && result.getS().size() > 0) {
                        addCompanyGroup(result.getS(), "S");
                    }
                    if (result.getT() != null && result.getT().size() > 0) {
                        addCompanyGroup(result.getT(), "T");
                    }
                    if (result.getU() != null && result.getU().size() > 0) {
                        addCompanyGroup(result.getU(), "U");
                    }
                    if (result.getV() != null && result.getV().size() > 0) {
                        addCompanyGroup(result.getV(), "V");
                    }
                    if (result.getW() != null && result.getW().size() > 0) {
                        addCompanyGroup(result.getW(), "W");
                    }
                    if (result.getX() != null && result.getX().size() > 0) {
                        addCompanyGroup(result.getX(), "X");
                    }
                    if (result.getY() != null && result.getY().size() > 0) {
                        addCompanyGroup(result.getY(), "Y");
                    }
                    if (result.getZ() != null && result.getZ().size() > 0) {
                        addCompanyGroup(result.getZ(), "Z");
                    }
                    refreshList();
                }
            }
        } else if (AppUtils.isEqual(ApiPaths.PRE_CITY_LIST, tag)) {
            PrecitylistResult cityResult = (PrecitylistResult) bundle
                    .getSerializable("data");
            if (cityResult != null) {
                if (cityResult.getDatalist() != null) {
                    companyListView.setVisibility(View.GONE);
                    cityListView.setVisibility(View.VISIBLE);
                    // The new response list replaces the old one. The adapter is built on the
                    // first response, and later responses go through updateList.
                    cityNames = cityResult.getDatalist();
                    if (cityAdapter == null) {
                        cityAdapter = new CityAdapter(this, cityNames);
                        cityListView.setAdapter(cityAdapter);
                    } else {
                        cityAdapter.updateList(cityNames);
                    }
                }
            }
        } else if (AppUtils.isEqual(ApiPaths.RE_CITY, tag)) {
            ReCityResult t = (ReCityResult) bundle
                    .getSerializable("data");
            if (t != null) {
                if (t.getCitylist()!=null) {
                    companyListView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.GONE);
                    ReCityLetterResult result = t.getCitylist();
                    // Cities arrive as plain names under each letter. addCityGroup wraps them into
                    // SortModel objects so they can share the company list's adapter and letter
                    // bar.
                    SourceDateList.clear();
                    if (result.getA() != null && result.getA().size() > 0) {
                        addCityGroup(result.getA(), "A");
                    }
                    if (result.getB() != null && result.getB().size() > 0) {
                        addCityGroup(result.getB(), "B");
                    }
                    if (result.getC() != null && result.getC().size() > 0) {
                        addCityGroup(result.getC(), "C");
                    }
                    if (result.getD() != null && result.getD().size() > 0) {
                        addCityGroup(result.getD(), "D");
                    }
                    if (result.getE() != null && result.getE().size() > 0) {
                        addCityGroup(result.getE(), "E");
                    }
                    if (result.getF() != null && result.getF().size() > 0) {
                        addCityGroup(result.getF(), "F");
                    }
                    if (result.getG() != null && result.getG().size() > 0) {
                        addCityGroup(result.getG(), "G");
                    }
                    if (result.getH() != null && result.getH().size() > 0) {
                        addCityGroup(result.getH(), "H");
                    }
                    if (result.getI() != null && result.getI().size() > 0) {
                        addCityGroup(result.getI(), "I");
                    }
                    if (result.getJ() != null && result.getJ().size() > 0) {
                        addCityGroup(result.getJ(), "J");
                    }
                    if (result.getK() != null && result.getK().size() > 0) {
                        addCityGroup(result.getK(), "K");
                    }
                    if (result.getL() != null && result.getL().size() > 0) {
                        addCityGroup(result.getL(), "L");
                    }
                    if (result.getM() != null && result.getM().size() > 0) {
                        addCityGroup(result.getM(), "M");
                    }
                    if (result.getN() != null && result.getN().size() > 0) {
                        addCityGroup(result.getN(), "N");
                    }
                    if (result.getO() != null && result.getO().size() > 0) {
                        addCityGroup(result.getO(), "O");
                    }
                    if (result.getP() != null && result.getP().size() > 0) {
                        addCityGroup(result.getP(), "P");
                    }
                    if (result.getQ() != null && result.getQ().size() > 0) {
                        addCityGroup(result.getQ(), "Q");
                    }
                    if (result.getR() != null && result.getR().size() > 0) {
                        addCityGroup(result.getR(), "R");
                    }
                    if (result.getS() != null && result.getS().size() > 0) {
                        addCityGroup(result.getS(), "S");
                    }
                    if (result.getT() != null && result.getT().size() > 0) {
                        addCityGroup(result.getT(), "T");
                    }
                    if (result.getU() != null && result.getU().size() > 0) {
                        addCityGroup(result.getU(), "U");
                    }
                    if (result.getV() != null && result.getV().size() > 0) {
                        addCityGroup(result.getV(), "V");
                    }
                    if (result.getW() != null && result.getW().size() > 0) {
                        addCityGroup(result.getW(), "W");
                    }
                    if (result.getX() != null && result.getX().size() > 0) {
                        addCityGroup(result.getX(), "X");
                    }
                    if (result.getY() != null && result.getY().size() > 0) {
                        addCityGroup(result.getY(), "Y");
                    }
                    if (result.getZ() != null && result.getZ().size() > 0) {
                        addCityGroup(result.getZ(), "Z");
                    }
                    refreshList();
                }

            }
        }
    }

    @Override
    protected void onRequestFailure(String tag, Bundle bundle) {

    }

    /**
     * Stamps each model in the group with its letter and appends the models themselves, so the
     * objects from the response are changed in place. A null list adds nothing.
     */
    private void addCompanyGroup(List<SortModel> simpleNameList, String letter) {
        if (simpleNameList == null) {
            return;
        }
        for (int i = 0; i < simpleNameList.size(); i++) {
            simpleNameList.get(i).setSortLetters(letter);
        }
        SourceDateList.addAll(simpleNameList);
    }

    /**
     * Wraps each city name in a new SortModel that carries the name and the letter. For example,
     * names ["Hefei", "Huzhou"] under "H" give two models with sortLetters H. A null list returns
     * before anything is added.
     */
    private void addCityGroup(List<String> cityList, String letter) {
        List<SortModel> list = new ArrayList<SortModel>();
        if (cityList == null) {
            return;
        }
        for (int i = 0; i < cityList.size(); i++) {
            SortModel dataBean = new SortModel();
            dataBean.setSimpleName(cityList.get(i));
            list.add(dataBean);

            // list starts empty and gains exactly one item on each pass, so index i is always the
            // model just added.
            list.get(i).setSortLetters(letter);
        }
        SourceDateList.addAll(list);
    }

    /**
     * Sorts SourceDateList in place by pinyin, gives the indexed list a fresh header, and then
     * shows the data. The adapter is built once around SourceDateList and is updated on later
     * calls.
     */
    public void refreshList() {
        //按照拼音排序
        Collections.sort(SourceDateList, pinyinComparator);
        //set a dummy view as the header of the overlay list view
        View headerDummy = getLayoutInflater().inflate(R.layout.item_company_header, this.companyListView, false);
        this.companyListView.setHeaderView(headerDummy);
        //refresh the content view
        if (adapter == null) {
            adapter = new CompanyAdapter(this.companyListView.getmOverlayListView(),this, SourceDateList);
            companyListView.setAdapter(adapter);
        } else {
            adapter.updateList(SourceDateList);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            price1=select_price1.getText().toString();
            price2=select_price2.getText().toString();
            // Blank price fields become "0". For example, an empty minimum and a maximum of 500
            // give price1 "0" and price2 "500".
            if (price1 == null || price1.equals("")) {
                price1 = "0";
            }
            if (price2 == null || price2.equals("")) {
                price2 = "0";
            }
            // The result code equals the mode, 0 or 1, and mode 1 also returns tag. Any other mode
            // sets no result before finishing.
            if (currentItem== 0) {
                Intent intent = new Intent();
                intent.putExtra("time1", time1);
                intent.putExtra("time2", time2);
                intent.putExtra("OrganCode", organCode);
                intent.putExtra("city", city);
                intent.putExtra("price1", price1);
                intent.putExtra("price2", price2);
                intent.putExtra("EvaluationType", evaluationType);
                setResult(0, intent);
            } else if (currentItem== 1) {

                Intent intent = new Intent();
                intent.putExtra("time1", time1);
                intent.putExtra("time2", time2);
                intent.putExtra("OrganCode", organCode);
                intent.putExtra("city", city);
                intent.putExtra("price1", price1);
                intent.putExtra("price2", price2);
                intent.putExtra("tag", tag);
                intent.putExtra("EvaluationType", evaluationType);
                setResult(1, intent);
            }
            finish();
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit through finish, including the back-key path,
        // plays the scale animation pair.
        overridePendingTransition(R.anim.scale_center_in, R.anim.scale_center_out);
    }

}
