/*
 * Shows a list of companies grouped and sorted by initial letter, with a paged header of brand
 * groups above it. Each time the screen resumes, the content is hidden behind a loading view and
 * the company index is requested. onRequestSuccess then rebuilds the brand pager from the brand
 * list and the letter list from the A to Z buckets before showing the content again. The list
 * adapter and the pinned list header are created once and reused on later loads. The pager adapter
 * and its page items are recreated on every load.
 */
package com.evberia.ac;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.AndroidUtils;
import com.evberia.bean.CompanyBrandlistBean;
import com.evberia.bean.SortModel;
import com.evberia.adapter.CompanyAdapter;
import com.evberia.e.AuctionTab;
import com.evberia.tab.CompanyBrandHeaderItem;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.util.PinyinComparator;
import com.evberia.result.CompanyIntexResult;
import com.evberia.result.CompanyLetterResult;
import com.evberia.view.FragmentViewPager;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 机构模块
 *
 */
public class CompanyActivity extends BaseActivity {

    private TitleBarThemeOne titleBar;
    private RelativeLayout mainLayout;
    private LoadingView loadingView;

    // 机构ListView
    LettersOverlayListView listView;
    CompanyAdapter companyAdapter; // 适配器
    List<SortModel> sortModels; // ListView内部数据集合
    private TextView letterDialog; // letter dialog for listview
    private PinyinComparator pinyinComparator;

    /**
     * One CompanyBrandHeaderItem per brand page; bindBrandPager clears and refills it, and it is
     * handed to each new pager adapter.
     */
    public ArrayList<AuctionTab> headerItems;

    // 品牌viewpage
    private View headerView; // listview headerview
    private int screenWidth;
    /**
     * Minimum pager height, set in onCreate to three fifths of the screen height.
     */
    private int pagerHeight;
    /**
     * One inner list of brands per pager page, taken from the index response.
     */
    private List<List<CompanyBrandlistBean>> brandLists;
    private FragmentViewPager viewPager;
    private CompanyPagerAdapter pagerAdapter;
    List<View> dotViews;
    /**
     * Reset to 0 whenever the pager is rebound.
     */
    int currentPage = 0;
    LinearLayout dotLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_company);
        screenWidth = AndroidUtils.getScreenWidth(this);
        pinyinComparator = new PinyinComparator();
        headerItems = new ArrayList<>();
        // Integer arithmetic, multiply before divide: a 1920 pixel tall screen gives 1920 * 3 / 5
        // = 1152.
        pagerHeight = AndroidUtils.getScreenHeight(this) * 3 / 5;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back to this screen reloads
        // both the list and the brand pager.
        loadData();
    }

    private void loadData() {
        loadingView.show();
        // Stays hidden until onRequestSuccess handles the index response.
        mainLayout.setVisibility(View.INVISIBLE);
        ApiClient.getInstance(this).loadCompanyIndex(this.callback, false);
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
        mainLayout = (RelativeLayout) findViewById(R.id.ll_company_main);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        listView = (LettersOverlayListView) findViewById(R.id.company_listview);
        letterDialog = (TextView) findViewById(R.id.dialog);
        // Inflated without a parent; bindBrandPager adds it to the list as a header when the first
        // brand list arrives.
        headerView = LayoutInflater.from(this).inflate(R.layout.ac_company_header, null);
        dotLayout = (LinearLayout) headerView.findViewById(R.id.ll_viewdot);
        viewPager = (FragmentViewPager) headerView.findViewById(R.id.mViewPager);

        titleBar.setTitleAndRightImage(getString(R.string.auction_company), R.drawable.btn_search_selector, new CompanySearchClickListener(this));

        listView.setOnTouchingLetterChangedListener(new CompanyLetterTouchListener(this));
        listView.setOnItemClickListener(new CompanyItemClickListener(this));
    }

    @Override
    protected void onRequestSuccess(String apiKey, Bundle localBundle) {
        // A response for any other API key returns here without hiding the loading view or
        // touching the list.
        if (!AppUtils.isSameApi("/app/company/index", apiKey))
            return;

        CompanyIntexResult result = (CompanyIntexResult) localBundle.getSerializable("data");
        if (result != null && result.getDatalist() != null) {
            CompanyLetterResult datalist = result.getDatalist();

            // The pager is rebuilt only when the brand list has entries; otherwise any earlier
            // pager stays as it was.
            if (result != null && result.getBrandlist() != null && result.getBrandlist().size() > 0) {
                this.brandLists = result.getBrandlist();
                bindBrandPager();
            }

            // A new list for each response, so entries from an earlier load are not added twice.
            sortModels = new ArrayList<>();
            // Buckets are appended in A to Z order, and null or empty buckets are skipped;
            // refreshList sorts the combined list afterwards anyway.
            if (datalist.getA() != null && datalist.getA().size() > 0) {
                appendLetterGroup(datalist.getA(), "A");
            }
            if (datalist.getB() != null && datalist.getB().size() > 0) {
                appendLetterGroup(datalist.getB(), "B");
            }
            if (datalist.getC() != null && datalist.getC().size() > 0) {
                appendLetterGroup(datalist.getC(), "C");
            }
            if (datalist.getD() != null && datalist.getD().size() > 0) {
                appendLetterGroup(datalist.getD(), "D");
            }
            if (datalist.getE() != null && datalist.getE().size() > 0) {
                appendLetterGroup(datalist.getE(), "E");
            }
            if (datalist.getF() != null && datalist.getF().size() > 0) {
                appendLetterGroup(datalist.getF(), "F");
            }
            if (datalist.getG() != null && datalist.getG().size() > 0) {
                appendLetterGroup(datalist.getG(), "G");
            }
            if (datalist.getH() != null && datalist.getH().size() > 0) {
                appendLetterGroup(datalist.getH(), "H");
            }
            if (datalist.getI() != null && datalist.getI().size() > 0) {
                appendLetterGroup(datalist.getI(), "I");
            }
            if (datalist.getJ() != null && datalist.getJ().size() > 0) {
                appendLetterGroup(datalist.getJ(), "J");
            }
            if (datalist.getK() != null && datalist.getK().size() > 0) {
                appendLetterGroup(datalist.getK(), "K");
            }
            if (datalist.getL() != null && datalist.getL().size() > 0) {
                appendLetterGroup(datalist.getL(), "L");
            }
            if (datalist.getM() != null && datalist.getM().size() > 0) {
                appendLetterGroup(datalist.getM(), "M");
            }
            if (datalist.getN() != null && datalist.getN().size() > 0) {
                appendLetterGroup(datalist.getN(), "N");
            }
            if (datalist.getO() != null && datalist.getO().size() > 0) {
                appendLetterGroup(datalist.getO(), "O");
            }
            if (datalist.getP() != null && datalist.getP().size() > 0) {
                appendLetterGroup(datalist.getP(), "P");
            }
            if (datalist.getQ() != null && datalist.getQ().size() > 0) {
                appendLetterGroup(datalist.getQ(), "Q");
            }
            if (datalist.getR() != null && datalist.getR().size() > 0) {
                appendLetterGroup(datalist.getR(), "R");
            }
            if (datalist.getS() != null && datalist.getS().size() > 0) {
                appendLetterGroup(datalist.getS(), "S");
            }
            if (datalist.getT() != null && datalist.getT().size() > 0) {
                appendLetterGroup(datalist.getT(), "T");
            }
            if (datalist.getU() != null && datalist.getU().size() > 0) {
                appendLetterGroup(datalist.getU(), "U");
            }
            if (datalist.getV() != null && datalist.getV().size() > 0) {
                appendLetterGroup(datalist.getV(), "V");
            }
            if (datalist.getW() != null && datalist.getW().size() > 0) {
                appendLetterGroup(datalist.getW(), "W");
            }
            if (datalist.getX() != null && datalist.getX().size() > 0) {
                appendLetterGroup(datalist.getX(), "X");
            }
            if (datalist.getY() != null && datalist.getY().size() > 0) {
                appendLetterGroup(datalist.getY(), "Y");
            }
            if (datalist.getZ() != null && datalist.getZ().size() > 0) {
                appendLetterGroup(datalist.getZ(), "Z");
            }
            refreshList();
        }
        // Also reached when the result or its data list is null, so the content is shown without a
        // rebuilt list.
        loadingView.hide();
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRequestFailure(String apiKey, Bundle localBundle) {
    }

    /**
     * Computes the pager height from the pages: it starts at pagerHeight and is raised only by a
     * page holding more brands than every earlier page. Example: pagerHeight 800, and pages with
     * 4, 8 and 6 brands measuring 500, 900 and 1000. Page 0 keeps 800, page 1 raises it to 900,
     * and page 2 is passed over because 6 is not more than 8. The result is 900.
     */
    private void bindBrandPager() {
        dotViews = new ArrayList<>();
        dotLayout.removeAllViews();
        headerItems.clear();
        int height = pagerHeight;
        CompanyBrandHeaderItem auctionHeaderItem;
        int currentHeight = 0;
        int maxSize = 0;
        for (int i = 0, imax = brandLists.size(); i < imax; i++) {

            auctionHeaderItem = new CompanyBrandHeaderItem();
            // The height is measured from the brand data and screen width before the page is
            // shown, so the pager can be sized up front.
            currentHeight = auctionHeaderItem.preComputeHeight(this, brandLists.get(i), screenWidth);
            Log.i("test", "preComputeHeight:" + currentHeight);
            headerItems.add(auctionHeaderItem);
            if (brandLists.get(i) != null && brandLists.get(i).size() > maxSize) {
                maxSize = brandLists.get(i).size();
                // 计算高度
                if (currentHeight > height)
                    height = currentHeight;
            }
        }
        currentPage = 0;
        // Sets the computed height on the existing layout params so the pager fits the chosen
        // page.
        viewPager.getLayoutParams().height = height;
        // pagerAdapter is null only before the first bind, so the header is added to the list
        // once, even though this method runs on every load.
        if (pagerAdapter == null)
            listView.addHeader(headerView);
        // A new adapter is built each time over the refilled headerItems, replacing the previous
        // one on the pager.
        pagerAdapter = new CompanyPagerAdapter(this, getSupportFragmentManager(), headerItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        headerView.invalidate();
    }

    // 分页切换事件
    public android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new CompanyPageChangeListener(this);

    /**
     * 将数据填充到临时数据集合里面
     *
     * @param results 该字母下的数据
     * @param letterStr 排序字母
     */
    private void appendLetterGroup(List<SortModel> results, String letterStr) {
        // Changes the given models in place by setting their sort letter, then appends all of them
        // to sortModels; a null list adds nothing.
        if (results != null) {
            for (int index = 0; index < results.size(); index++) {
                results.get(index).setSortLetters(letterStr);
            }
            sortModels.addAll(results);
        }
    }

    /**
     * 为ListView填充数据
     */

    public void refreshList() {
        // 根据a-z进行排序源数据
        Collections.sort(sortModels, pinyinComparator);
        // 为空时new,否则更新
        if (companyAdapter == null) {
            // First call only. The pinned list header is inflated with listView as its parent so
            // it gets layout params, but it is not attached there.
            View headerView = getLayoutInflater().inflate(R.layout.item_company_header, listView, false);
            listView.setHeaderView(headerView);
            // The adapter is bound to the overlay list view inside the letters view, not to the
            // outer view.
            companyAdapter = new CompanyAdapter(listView.getmOverlayListView(), this, sortModels);
            listView.setAdapter(companyAdapter);
        } else {
            // Later loads pass the newly built and sorted list to the existing adapter.
            companyAdapter.setData(sortModels);
        }
    }
}
