/*
 * Shows one art organization's catalogue, chosen by the "OrganCode" extra, as a paged, searchable
 * list that switches between lots, auction previews and auction results. onCreate calls loadData,
 * which asks for the organization index. Its response, through showCompanyList, sets dataType,
 * checks the matching tab, builds the single ArtListAdapter and fills the title and the
 * like/share/rss buttons. After that, refreshData, loadMore and onTabChecked all go through
 * requestPage, which picks the request from dataType. Every answer comes back in onRequestSuccess
 * or onRequestFailure and is sent on by URL. dataType, pageNumber, isLoadMore and the two shared
 * lists artList and sessionList tie these steps together.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import cn.sharesdk.framework.ShareSDK;

import com.evberia.utils.AndroidUtils;
import com.evberia.adapter.ArtListAdapter;
import com.evberia.prefs.SharedPrefs;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.SessionBean;
import com.evberia.listener.ArtItemListener;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.result.ArtIndexResult;
import com.evberia.result.BaseResult;
import com.evberia.result.CompanyDetailListResult;
import com.evberia.result.SessionResult;
import com.evberia.view.AssembleListView;
import com.evberia.view.CollectListener;
import com.evberia.view.CommonGroupButtonView;
import com.evberia.view.LoadListener;
import com.evberia.view.LoadingView;
import com.evberia.view.MyTextView;
import com.evberia.view.OnTabCheckedListener;
import com.evberia.view.SelectTabView;
import com.evberia.view.ShareDialog;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;
import com.evberia.view.prlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 艺术机构拍品列表
 */
public class CompanyListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ArtItemListener ,OnTabCheckedListener,CollectListener{

    /**
     * Set by the first organization index response that has a datalist. Its total count bounds
     * load-more, and its name and share data feed the title click and the share button, so each of
     * those does nothing useful until this is set.
     */
    private CompanyDetailListResult companyDetailResult;

    private LoadingView loadingView;
    private ArtIndexResult artIndexResult;
    private SessionResult sessionResult;
    private AssembleListView listView;
    private ArtListAdapter adapter;
    /**
     * Backs the adapter when dataType is 1. It is replaced wholesale on first parse and on
     * refresh, and grown on load-more, so code that holds an older reference will not see new
     * pages.
     */
    private List<ArtListBean> artList = new ArrayList<ArtListBean>();
    /**
     * The session counterpart of artList, used when dataType is 2 or 3. Collect results and
     * activity results index into it by position.
     */
    private List<SessionBean> sessionList = new ArrayList<SessionBean>();

    /**
     * Selects the list kind: 1 for lots, 2 for auction previews, 3 for auction results. It is set
     * from the server default in showCompanyList and from the tab in onTabChecked. Request
     * building, item clicks, collect calls and error clearing all branch on it, and other values
     * fall through every branch silently.
     */
    int dataType;
    /**
     * The raw list from the organization index. It is kept only from the first response and is
     * what onLoadMore counts for the session tabs.
     */
    private JsonArray datalistJson;
    private List<ArtListBean> parsedArtList;
    private List<SessionBean> parsedSessionList;

    /** 机构编号 **/
    private String organCode;
    private String companyName;

    /** true为加载更多，false为刷新 */
    private boolean isLoadMore;
    String  searchKeyword; // 搜索关键字
    private TextView titleText;

    TitleBarThemeOne titleBar;

    LinearLayout searchTitle;

    EditText searchEdit;

    private MyTextView searchCancel;

    ImageView searchDelete;

    private SelectTabView selectTabView;

    private LinearLayout topLayout;

    /** 分享弹出框 **/
    private ShareDialog shareDialog;

    /**
     * The three arrays line up by index: title, tag, then data type. The tags must match the
     * strings tested in onTabChecked and showCompanyList.
     */
    public int[] tabTitleResIds = new int[] { R.string.hot_lot,
            R.string.auction_preview, R.string.auction_result };
    public String[] tabTags = new String[] { "orderby_lot", "auction_preview",
            "auction_result" };
    public int[] tabDataTypes = new int[] { 1, -1, 0 };

    //点击的文字
    private TextView likeText,rssText;
    CommonGroupButtonView commonGroupButtonView;


    private int isCollect;// 1 收藏   0 取消收藏

    private int isSubscribe;// 1 订阅   0 取消订阅

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        organCode = getIntent().getStringExtra("OrganCode");
        setContentView(R.layout.ac_auction_special);
        initViews();
        loadData();
    }

    /**
     * The last page already shown. It only advances when a load-more response arrives in
     * showArtList or showSessionList, and drops back to 1 when a refresh response replaces the
     * list.
     */
    int pageNumber =1;
    private void initViews() {
        try {
            // Creation failures are only printed, which leaves shareDialog null. The share button,
            // onKeyDown and onDestroy all null-check it for that reason.
            shareDialog = new ShareDialog(this, R.style.ShareDialogStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
        searchTitle = (LinearLayout) findViewById(R.id.search_title);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchCancel = (MyTextView)findViewById(R.id.search_cancel);
        searchDelete = (ImageView) findViewById(R.id.btn_search_delete);
        topLayout = (LinearLayout) findViewById(R.id.llTop);
        titleText = (TextView) findViewById(R.id.tvTitle);
        listView = (AssembleListView) findViewById(R.id.plv_data_list);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        selectTabView = (SelectTabView) findViewById(R.id.rgTabs);
        commonGroupButtonView = (CommonGroupButtonView) findViewById(R.id.commonGroupButtonView);
        commonGroupButtonView.setXOnClickListener(this);
        // The same dimension is used for left, top and right with no bottom padding.
        // showCompanyButtons may later replace the top padding on first use.
        selectTabView.setPadding(
                getResources().getDimensionPixelSize(
                        R.dimen.default_select_tab_view_hor_padding),
                getResources().getDimensionPixelSize(
                        R.dimen.default_select_tab_view_hor_padding),
                getResources().getDimensionPixelSize(
                        R.dimen.default_select_tab_view_hor_padding), 0);

        // The tags given here are the strings that checkByTag and onTabChecked compare against, so
        // renaming one needs all three places changed.
        selectTabView.setTabs(tabTitleResIds, tabTags);
        selectTabView.setXCheckedChangeListener(this);
        searchCancel.setOnClickListener(this);
        searchDelete.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        // Pull-to-refresh calls refreshData(true). Auto load-more calls onLoadMore, which is only
        // honoured while setCanLoadMore(true) holds, and that is set from each response's morepage
        // flag.
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setOnItemClickListener(this);
        listView.setOnLoadListener(new LoadListener() {

            @Override
            public void onLoadMore() {
                    // Lots are counted by the live artList size. Sessions are counted by the
                    // organization index's first datalist, both against that index's total. For
                    // example, with 20 lots shown, a total of 45 and pageNumber 1, this asks for
                    // page 2; with 45 shown it stops and shows the all-loaded toast.
                    if (1 == dataType) {
                        if (artList.size() < companyDetailResult.getTotalnum()) {
                            loadMore(pageNumber + 1);
                        } else {
                            // completeLoadMore is still needed on the no-more path so the list's
                            // loading footer is released even though no request goes out.
                            listView.completeLoadMore();
                            ToastUtil.show(getApplicationContext(), "已加载全部");
                        }
                    } else {
                        if (datalistJson!=null&&datalistJson.size() < companyDetailResult.getTotalnum()) {
                            loadMore(pageNumber + 1);
                        } else {
                            listView.completeLoadMore();
                            ToastUtil.show(getApplicationContext(), "已加载全部");
                        }
                    }
                }
        });

        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(true);
            }
        });

        titleBar.setLeftAndRightImages(R.drawable.btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.drawable.btn_search_selector, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search button swaps the title bar for the search bar. The search_cancel
                // click undoes this.
                Animation animation = AnimationUtils.loadAnimation(
                        CompanyListActivity.this, R.anim.push_right_in);
                searchTitle.startAnimation(animation);
                searchTitle.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.GONE);
            }
        });
        titleBar.setShadowVisibility(View.GONE);

        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of the search key is handled. Returning true consumes it after
                // a search starts. An empty field shows a toast and returns false, so the key
                // still reaches default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_SEARCH:
                            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                                ToastUtil.show(getApplicationContext(), "请输入搜索内容");
                                return false;
                            } else {
                                // The keyword is kept in a field so later refreshes, load-more
                                // pages and tab changes reuse it until the delete or cancel button
                                // clears it.
                                searchKeyword = searchEdit.getText().toString();
                                refreshData(true);
                                return true;
                            }
                        default:
                            return false;
                    }
                } else {
                    return false;
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The delete icon is shown only while the field has text. This runs on every edit,
                // including the setText("") calls in onClick, which hide it again.
                int tempSize = s.toString().length();
                if (tempSize > 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                } else {
                    searchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the full-screen loading view until the first response. finishLoading hides it on
     * success or failure alike.
     */
    private void loadData() {
        loadingView.show();
        // 获取艺术机构专场
        ApiClient.getInstance(getApplicationContext()).requestCompanyIndex(callback,
                organCode);
    }

    @Override
    protected void onRequestSuccess(String url, Bundle data) {
        // Runs for every URL, including collect and subscribe answers, so any response stops the
        // refresh and load-more indicators.
        finishLoading(true);
        // The organization index path is compared as a literal string here and in
        // onRequestFailure, while other paths come from ApiPaths.
        if (AppUtils.isSameUrl("/app/session/companyindex", url)) {
            CompanyDetailListResult result = (CompanyDetailListResult) data
                    .getSerializable("data");
            if (result != null) {
                showCompanyList(result);
            }
        } else if (AppUtils.isSameUrl(ApiPaths.ART_LIST, url)) {
            finishLoading(true);
            ArtIndexResult result = (ArtIndexResult) data.getSerializable("data");
            if (result != null) {
                showArtList(result);
            }
        } else if (AppUtils.isSameUrl("/app/session/index", url)) {
            // 专场列表
            SessionResult result = (SessionResult) data.getSerializable("data");
            if (result != null) {
                showSessionList(result);
            }
        } else if (AppUtils.isSameUrl("/app/art/index", url)) {
            finishLoading(true);
            ArtIndexResult result = (ArtIndexResult) data.getSerializable("data");
            if (result != null) {
                showArtList(result);
            }
        } else if (AppUtils.isSameUrl("/user/subscribe/company", url)) {
            // rssText was set to the tapped button in onButtonClick before the request went out,
            // so the label flips on that same view.
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
            rssText.setText(R.string.already_rss);
        } else if (AppUtils.isSameUrl("/user/subscribe/deletecompany", url)) {
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
            rssText.setText(R.string.rss);
        } else if (AppUtils.isSameUrl(ApiPaths.COLLECT_COMPANY, url)) {
            // likeText is the button last tapped, as rssText above.
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
            likeText.setText(R.string.already_like);
        } else if (AppUtils.isSameUrl(ApiPaths.CANCEL_COLLECT_COMPANY, url)) {
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
            likeText.setText(R.string.like);
        } else if (AppUtils.isSameUrl(ApiPaths.COLLECT_ART, url) || AppUtils.isSameUrl(ApiPaths.CANCEL_COLLECT_ART, url)) {
            // net_tag is read back as the bean the collect request was made for. Anything that is
            // not an ArtListBean skips the list update, but the server's desc toast still shows.
            Serializable nettag = data.getSerializable("net_tag");
            if (nettag != null) {
                if (nettag instanceof ArtListBean) {
                    String artCode = ((ArtListBean) nettag).getArtCode();
                    // A linear scan by art code finds the row. Only the first match is changed,
                    // and an art code that is no longer in the list, for instance after a refresh,
                    // changes nothing.
                    for (int i = 0; i < artList.size(); i++) {
                        if (artCode.equals(artList.get(i).getArtCode())) {
                            // Collect versus cancel is told apart with isSameUrl, as the branch
                            // was chosen.
                            if (AppUtils.isSameUrl(ApiPaths.COLLECT_ART, url)) {
                                artList.get(i).setIscollect(1);
                                if (artList.get(i).getDetail() != null) {
                                    artList.get(i).getDetail().setIscollect(1);
                                }
                                // The count is rebuilt from the current value: collecting a lot
                                // with 5 collections stores 6, and cancelling stores 4. The nested
                                // detail object gets the flag but not the count.
                                artList.get(i).setCollectnum(artList.get(i).getcCcollectnum() + 1);
                            } else {
                                artList.get(i).setIscollect(0);
                                if (artList.get(i).getDetail() != null) {
                                    artList.get(i).getDetail().setIscollect(0);
                                }
                                artList.get(i).setCollectnum(artList.get(i).getcCcollectnum() - 1);
                            }
                            artList.get(i).setUpdateCollect(false);
                            break;
                        }
                    }
                    // The adapter is repointed at artList only while the lot tab is checked, since
                    // otherwise it is showing sessions and the change waits for the next load.
                    if (selectTabView.getCheckedRadioButtonTag().equals("orderby_lot")) {
                        adapter.setData(artList);
                    }
                }
            }
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
        } else if (AppUtils.isSameUrl(ApiPaths.COLLECT_SESSION, url)
                || AppUtils.isSameUrl(ApiPaths.CANCEL_COLLECT_SESSION, url)) {
            Serializable nettag = data.getSerializable("net_tag");
            if (nettag != null) {
                if (nettag instanceof SessionBean) {
                    String sessionCode = ((SessionBean) nettag).getSessionCode();
                    for (int i = 0; i < sessionList.size(); i++) {
                        // Sessions are matched by session code the same way lots are matched by
                        // art code. There is no nested detail to keep in step here.
                        if (sessionCode.equals(sessionList.get(i)
                                .getSessionCode())) {
                            if (AppUtils.isSameUrl(ApiPaths.COLLECT_SESSION, url)) {
                                // like
                                sessionList.get(i).setIscollect(1);
                                sessionList.get(i).setCollectnum(
                                        sessionList.get(i).getcCcollectnum() + 1);
                            } else {
                                sessionList.get(i).setIscollect(0);
                                sessionList.get(i).setCollectnum(
                                        sessionList.get(i).getcCcollectnum() - 1);
                            }
                            sessionList.get(i).setUpdateCollect(false);
                            break;
                        }
                    }

                    // The reverse check of the lot case: sessions are pushed to the adapter only
                    // while a session tab is checked.
                    if (!selectTabView.getCheckedRadioButtonTag().equals("orderby_lot")) {
                        adapter.setData(sessionList);
                    }
                }
            }
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
        }

    }

    @Override
    protected void onRequestFailure(String url, Bundle data) {
        finishLoading(false);
        if (AppUtils.isSameUrl("/app/session/companyindex", url)
                || AppUtils.isSameUrl(ApiPaths.ART_LIST, url)
                || AppUtils.isSameUrl("/app/session/index", url)
                || AppUtils.isSameUrl("/app/art/index", url)) {
            // Only list requests get this error handling. A BaseResult with error code "-1" or
            // "-3" clears the current list, and other codes leave the shown rows in place.
            Serializable result = data.getSerializable("data");
            if (result != null && result instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) result;
                if (baseResult.getErrorCode().equals("-1") || baseResult.getErrorCode().equals("-3")) {
                    // The adapter exists only after a first successful list, so an error before
                    // that skips the clearing. Load-more is still switched off below either way.
                    if (adapter != null) {

                        if (dataType==1){
                            artList.clear();
                            adapter.setData(artList);
                        }else if (dataType==2||dataType==3){
                            sessionList.clear();
                            adapter.setData(sessionList);
                        }

                    }
                    listView.setCanLoadMore(false);
                }
            }
        } else if (AppUtils.isSameUrl(ApiPaths.COLLECT_ART, url) || AppUtils.isSameUrl(ApiPaths.CANCEL_COLLECT_ART, url)) {
            // On a failed collect or cancel, only updateCollect is reset to false. The flag and
            // count keep their old values, and for lots the adapter is not reloaded here.
            Serializable nettag = data.getSerializable("net_tag");
            if (nettag != null) {
                if (nettag instanceof ArtListBean) {
                    String artCode = ((ArtListBean) nettag).getArtCode();
                    for (int i = 0; i < artList.size(); i++) {
                        if (artCode.equals(artList.get(i).getArtCode())) {
                            artList.get(i).setUpdateCollect(false);
                            break;
                        }
                    }
                }
            }
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
        } else if (AppUtils.isSameUrl(ApiPaths.COLLECT_SESSION, url)
                || AppUtils.isSameUrl(ApiPaths.CANCEL_COLLECT_SESSION, url)) {
            Serializable nettag = data.getSerializable("net_tag");
            if (nettag != null) {
                if (nettag instanceof SessionBean) {
                    String sessionCode = ((SessionBean) nettag).getSessionCode();
                    for (int i = 0; i < sessionList.size(); i++) {
                        if (sessionCode.equals(sessionList.get(i)
                                .getSessionCode())) {
                            sessionList.get(i).setUpdateCollect(false);
                            break;
                        }
                    }
                    if (!selectTabView.getCheckedRadioButtonTag().equals("orderby_lot")) {
                        adapter.setData(sessionList);
                    }
                }
            }
            ToastUtil.show(getApplicationContext(), data.getString("desc"));
        }
    }

    /**
     * 展示机构专场列表
     *
     * @param result
     */
    private void showCompanyList(CompanyDetailListResult result) {
        // A response with no datalist is ignored entirely, leaving dataType, tabs and adapter as
        // they were.
        if (result.getDatalist() == null) {
            return;
        }
        companyDetailResult = result;
        // The server picks the first tab. Checking it by tag keeps the tab bar in step with the
        // list about to be built, and a value outside 1 to 3 checks no tab.
        dataType = result.getDefaultDataType();
            Gson gson = new Gson();
            if (dataType == 1) {
                selectTabView.checkByTag("orderby_lot");
            } else if (dataType == 2) {
                selectTabView.checkByTag("auction_preview");
            } else if (dataType == 3) {
                selectTabView.checkByTag("auction_result");
            }
        // The adapter is built once, from this first response. A later index response only
        // refreshes the load-more flag and timestamp, and leaves list contents and buttons
        // untouched.
        if (adapter == null) {

            datalistJson = result.getDatalist();
            adapter = new ArtListAdapter(this, null, this);
            if (dataType == 1) {
                // The same JSON array is parsed as ArtListBean when dataType is 1 and as
                // SessionBean when it is 2 or 3. The callback tag given to the adapter follows the
                // same split.
                parsedArtList = gson.fromJson(datalistJson,
                        new TypeToken<ArrayList<ArtListBean>>() {
                        }.getType());
                artList = parsedArtList;
                adapter.setData(artList);
                adapter.setCallback(callback, "art");
            } else if (dataType == 2) {
                parsedSessionList = gson.fromJson(datalistJson,
                        new TypeToken<ArrayList<SessionBean>>() {
                        }.getType());
                sessionList = parsedSessionList;
                adapter.setData(sessionList);
                adapter.setCallback(callback, "session");
            } else if (dataType == 3) {
                parsedSessionList = gson.fromJson(datalistJson,
                        new TypeToken<ArrayList<SessionBean>>() {
                        }.getType());
                sessionList = parsedSessionList;
                adapter.setData(sessionList);
                adapter.setCallback(callback, "session");
            }
            listView.setAdapter(adapter);
            listView.setSelection(0);
            showCompanyName(companyDetailResult);
            showCompanyButtons(companyDetailResult);
            selectTabView.setVisibility(View.VISIBLE);
        }

        // 是否有加载
        if (1 == companyDetailResult.getMorepage()) {
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
        // The current time is handed to the adapter after each list update, on the first build and
        // on later calls alike.
        adapter.setCurrentTime(System.currentTimeMillis());
    }

    /**
     * 显示艺术品列表
     *
     * @param result
     */
    private void showArtList(ArtIndexResult result) {
        // Shared by the ART_LIST and "/app/art/index" responses. A null datalist leaves pageNumber
        // and the list as they were.
        if (result.getDatalist() == null) {
            return;
        }
        artIndexResult = result;

        // When no adapter exists yet, this response becomes the first page directly. The tab bar
        // is made visible here too, because the organization index may not have built it.
        if (adapter == null) {
            artList = artIndexResult.getDatalist();
            adapter = new ArtListAdapter(this, artList, this);
            adapter.setCallback(callback, "art");
            listView.setAdapter(adapter);
            listView.setSelection(0);
            selectTabView.setVisibility(View.VISIBLE);
        } else {
            // isLoadMore was set by the call that sent the request. For example, with pageNumber
            // 2, loadMore(3) sets it true, and this response appends the rows and moves pageNumber
            // to 3. A refresh response replaces the list and resets it to 1.
            if (isLoadMore) {
                pageNumber = pageNumber + 1;
                artList.addAll(artIndexResult.getDatalist());
            } else {
                pageNumber = 1;
                artList = artIndexResult.getDatalist();
            }
            // The callback tag is set again on each update because the one adapter switches
            // between lots and sessions as tabs change.
            adapter.setCallback(callback, "art");
            adapter.setData(artList);
        }
        // 是否有加载
        if (1 == artIndexResult.getMorepage()) {
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
        adapter.setCurrentTime(System.currentTimeMillis());
    }

    /**
     * 显示专场列表
     *
     * @param result
     */
    private void showSessionList(SessionResult result) {
        // Same flow as showArtList for session pages. The first-build branch does not change tab
        // bar visibility.
        if (result.getDatalist() == null) {
            return;
        }
        sessionResult = result;

        if (adapter == null) {
            sessionList = sessionResult.getDatalist();
            adapter = new ArtListAdapter(this, sessionList, this);
            adapter.setCallback(callback, "session");
            listView.setAdapter(adapter);
            listView.setSelection(0);
        } else {
            if (isLoadMore) {
                pageNumber = pageNumber + 1;
                sessionList.addAll(sessionResult.getDatalist());
            } else {
                pageNumber = 1;
                sessionList = sessionResult.getDatalist();
            }
            adapter.setCallback(callback, "session");
            adapter.setData(sessionList);
        }
        // 是否有加载
        if (1 == sessionResult.getMorepage()) {
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
        adapter.setCurrentTime(System.currentTimeMillis());
    }

    /**
     * 显示公司名称
     *
     * @param result
     */
    private void showCompanyName(CompanyDetailListResult result) {
        // Also shows the top bar, whose click opens the organization detail using organCode and
        // this name.
        companyName = result.getName();
        titleText.setText(companyName);
        topLayout.setVisibility(View.VISIBLE);
    }

    private void showCompanyButtons(CompanyDetailListResult result) {
        // The server flags decide the starting labels. Later taps compare against these label
        // texts to choose between the do and undo requests, so the labels carry the state from
        // here on.
        isCollect = result.getIscollect();
        isSubscribe = result.getIssubscribe();
        String[] texts = { getString(R.string.like),
                getString(R.string.share), getString(R.string.rss) };
        String[] tags = { "like", "share", "rss" };
        if (isCollect==1)
            texts[0] = getString(R.string.already_like);

        if (isSubscribe==1)
            texts[2] = getString(R.string.already_rss);

        commonGroupButtonView.setItems(texts, tags);
        commonGroupButtonView.setVisibility(View.VISIBLE);
        // The first-use layout runs only while the stored isCompanyFirst is 0, and the flag is
        // written as 1 as soon as it runs. It is posted so both views are laid out and report real
        // heights.
        if (SharedPrefs.getInt("isCompanyFirst",0)==0){
            commonGroupButtonView.post(new Runnable() {
                @Override
                public void run() {
                    SharedPrefs.putInt("isCompanyFirst",1);
                    View v = commonGroupButtonView.getItemView();
                    View v2 = selectTabView.getSelectedView();
                    int heightMax = 0;
                    // The padding uses the taller of the button item and the tab view minus 5 px.
                    // For example, heights 40 and 50 give 45, while 48 and 50 give 48. The tab
                    // bar's top padding becomes 26 dp plus that value, with its right and bottom
                    // padding set to 0.
                    if (v.getHeight() < v2.getHeight() - 5) {
                        heightMax = v2.getHeight() - 5;
                    } else {
                        heightMax = v.getHeight();
                    }
                    selectTabView.setPadding(
                            getResources().getDimensionPixelSize(
                                    R.dimen.default_select_tab_view_hor_padding),
                            AndroidUtils.dpToPx(CompanyListActivity.this, 26)
                                    + heightMax, 0, 0);
                    // bringToFront followed by invalidate moves the button item above its siblings
                    // and redraws it.
                    v.bringToFront();
                    v.invalidate();
                }
            });
        }
    }

    // 刷新
    public void refreshData(boolean isRefresh) {
        // Clearing isLoadMore makes the next list response replace the rows rather than append
        // them.
        isLoadMore = false;
        if (isRefresh) {
            requestPage(true, 1, searchKeyword, organCode);
        } else {
            // 当前页为空的请求数据
            boolean isFirst = requestPage(false, 1, searchKeyword, organCode);
            if (isFirst) {
                loadingView.show();
            } else {
                loadingView.hide();
            }
        }
    }

    // 加载更多
    public void loadMore(int pageNumber) {
        // The flag is read when the response arrives, so a refresh sent before this page's answer
        // would turn it into a replace.
        isLoadMore = true;
        requestPage(false, pageNumber, searchKeyword, organCode);
    }

    public boolean requestPage(boolean isRefresh, int pageNumber, String keyword, String searchIds) {
        // A request goes out for a forced refresh, any page after the first, or a missing or empty
        // adapter. The return value tells the caller whether it did.
        if (isRefresh || pageNumber != 1 || adapter == null || adapter.isDataEmpty()) {
            if (dataType == 1) {
                // The lot request reads the searchKeyword field. Every caller shown passes that
                // same field as keyword, so both branches send the same text.
                ApiClient.getInstance(getApplicationContext()).requestCompanyArtList(callback, pageNumber, searchIds, searchKeyword);
            } else if (dataType == 2) {
                // The two session requests differ only in the fourth argument, 1 for previews and
                // 0 for results. This matches the ispre extra that onItemClick sends for each tab.
                ApiClient.getInstance(getApplicationContext()).requestSessionList(callback, false, pageNumber, 1, keyword, null, null, null, searchIds);
            } else if (dataType == 3) {
                ApiClient.getInstance(getApplicationContext()).requestSessionList(callback, false, pageNumber, 0, keyword, null, null, null, searchIds);
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initSDK in onCreate. The share dialog is dismissed here if it is still open.
        ShareSDK.stopSDK(this);
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open share dialog and consumes the key. Only with no dialog showing does
        // it reach the default handling, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        // All other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完成加载
     *
     * @param isSuccess
     */
    private void finishLoading(boolean isSuccess) {
        // The same three steps run for success and failure: all loading indicators are cleared
        // whichever way the request ended.
        loadingView.hide();
        listView.stopRefreshing();
        listView.completeLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTop:
                // Opening the detail needs both the loaded organization index and a non-empty
                // code, since its name is passed along as the title.
                if (companyDetailResult != null
                        && !TextUtils.isEmpty(organCode)) {
                    Intent intent = new Intent(getApplicationContext(),
                            CompanyDetailActivity.class);
                    intent.putExtra("OrganCode", organCode);
                    intent.putExtra("title", companyDetailResult.getName());
                    startActivity(intent);
                }
                break;
            case R.id.btn_search_delete:
                // Clearing the keyword here does not reload. The current rows stay until the next
                // refresh, tab change or page request, which then go out without a keyword.
                searchEdit.setText("");
                searchKeyword = "";
                break;
            case R.id.search_cancel:
                Animation animation = AnimationUtils.loadAnimation(
                        this, R.anim.push_right_out);
                searchTitle.startAnimation(animation);
                searchTitle.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
                searchEdit.setText("");
                searchKeyword = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The row is taken from id rather than position, so the list view's id must match the data
        // index. Lots open only when they carry a detail object, with the whole list shared
        // through DataCache for paging in the detail screen.
        if (dataType == 1) {
            if (artList.get((int) id).getDetail() != null) {
                DataCache.setArtList(artList);
                Intent intent = new Intent(getApplicationContext(),ArtDetailActivity.class);
                intent.putExtra("selectPosition", (int) id);
                startActivityForResult(intent,1);
            }
        } else if (dataType == 2) {
            SessionBean sessionBean = sessionList.get((int) id);
            if (sessionBean != null && !TextUtils.isEmpty(sessionBean.getSessionCode())) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        AuctionSpecialActivity.class);
                intent.putExtra("SessionCode", sessionBean.getSessionCode());
                // ispre tells the session screen which kind it is: 1 for previews here and 0 for
                // results below. Both use request code 100.
                intent.putExtra("ispre", 1);
                intent.putExtra("selectPosition", (int) id);
                startActivityForResult(intent,100);
            }
        } else if (dataType == 3){
            SessionBean sessionBean = sessionList.get((int) id);
            if (sessionBean != null && !TextUtils.isEmpty(sessionBean.getSessionCode())) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        AuctionSpecialActivity.class);
                intent.putExtra("SessionCode", sessionBean.getSessionCode());
                intent.putExtra("ispre", 0);
                intent.putExtra("selectPosition", (int) id);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This branch keys on the result code being 100, not on the request code, so any child
        // that returns 100 with the extras is handled.
        if (resultCode == 100 && intent != null) {

            int selectPosition = intent.getIntExtra("selectPosition", -1);
            int isColect = intent.getIntExtra("isColect", -1);

            if (selectPosition >= 0) {
                // The list scrolls to one past the returned index. The same index then updates the
                // row in the list for the current dataType.
                listView.setSelection(selectPosition + 1);
                if (isColect == 0) {
                    if (dataType==1){
                        // A returned isColect of 0 unsets the flag and subtracts one, and 1 sets
                        // it and adds one. For example, a row with 7 collections becomes 8. Any
                        // other value, including the default of -1, changes nothing.
                        artList.get(selectPosition).setIscollect(0);
                        artList.get(selectPosition).setCollectnum(artList.get(selectPosition).getcCcollectnum() - 1);
                        adapter.setData(artList);
                    }else if (dataType==2){
                        sessionList.get(selectPosition).setIscollect(0);
                        sessionList.get(selectPosition).setCollectnum(sessionList.get(selectPosition).getcCcollectnum() - 1);
                        adapter.setData(sessionList);
                    }else if (dataType==3){
                        sessionList.get(selectPosition).setIscollect(0);
                        sessionList.get(selectPosition).setCollectnum(sessionList.get(selectPosition).getcCcollectnum() - 1);
                        adapter.setData(sessionList);
                    }
                } else if (1 == isColect) {
                    if (dataType==1){
                        artList.get(selectPosition).setIscollect(1);
                        artList.get(selectPosition).setCollectnum(artList.get(selectPosition).getcCcollectnum() + 1);
                        adapter.setData(artList);
                    }else if (dataType==2){
                        sessionList.get(selectPosition).setIscollect(1);
                        sessionList.get(selectPosition).setCollectnum(sessionList.get(selectPosition).getcCcollectnum() + 1);
                        adapter.setData(sessionList);
                    }else if (dataType==3){
                        sessionList.get(selectPosition).setIscollect(1);
                        sessionList.get(selectPosition).setCollectnum(sessionList.get(selectPosition).getcCcollectnum() + 1);
                        adapter.setData(sessionList);
                    }
            }
        }
        }
    }

    @Override
    public void onTabChecked(SelectTabView tabView, int position, String tag) {
        if (tag.equals("orderby_lot")) {
            //拍品
            dataType=1;
            // With a keyword set, the lot tab sends getArtIndex directly instead of requestPage.
            // isLoadMore is not reset on this path, so the response follows whatever value was set
            // last.
            if (searchKeyword!=null&&!searchKeyword.equals("")){
                ApiClient.getInstance(getApplicationContext()).getArtIndex(callback, false, 1, 0, null, null, searchKeyword, null, null, 1, 0, null, null, null, 0, 0, 0, 0, 0);
            }else {
                // A tab change asks for that tab's first page.
                refreshData(true);
            }

        } else if (tag.equals("auction_preview")) {
            //预展预告
            dataType=2;
            refreshData(true);
        } else if (tag.equals("auction_result")) {
            dataType=3;
            //预展结果
            refreshData(true);

        }
    }

    @Override
    public void onButtonClick(TextView textView, String tag) {
        // Both like and rss need a logged-in user, or the login screen opens instead. The tapped
        // view is stored first so the success handler can relabel it.
        if (tag.equals("like")) {
            if (SharedPrefs.isLogin()) {
                likeText = textView;
                // The choice between collecting and uncollecting rests on the current label: the
                // plain like text means not yet collected. showCompanyButtons and onRequestSuccess
                // keep that label in step.
                if (likeText.getText().toString().equals(getString(R.string.like))) {
                    collectCompany();
                }else {
                    uncollectCompany();
                }

            } else {
                startActivity(new Intent(getApplicationContext(),
                        LoginActivity.class));
            }
        } else if (tag.equals("share")) {
            // 分享
            if (shareDialog != null && companyDetailResult != null) {
                // Sharing needs the loaded organization index for its share data and a dialog that
                // was created without error. Otherwise the tap does nothing.
                shareDialog.showShare(companyDetailResult.getShare(), callback, "special",
                        organCode);
            }
        } else if (tag.equals("rss")) {
            if (SharedPrefs.isLogin()) {
                rssText = textView;
                if (rssText.getText().toString().equals(getString(R.string.rss))) {
                    subscribeCompany();
                }else {
                    unsubscribeCompany();
                }

            } else {
                startActivity(new Intent(getApplicationContext(),
                        LoginActivity.class));
            }

        }
    }

    /**
     * 订阅艺术机构
     *
     */
    public void subscribeCompany() {
        ApiClient.getInstance(getApplicationContext()).subscribeCompany(callback, organCode);
    }

    /**
     * 取消订阅艺术机构
     *
     */
    public void unsubscribeCompany() {
        ApiClient.getInstance(getApplicationContext()).unsubscribeCompany(callback, organCode);
    }

    /**
     * 收藏艺术机构
     */
    public void collectCompany() {
        ApiClient.getInstance(getApplicationContext()).collectCompany(callback, false, organCode);
    }

    /**
     * 取消收藏艺术机构
     */
    public void uncollectCompany() {
        ApiClient.getInstance(getApplicationContext()).cancelCollectCompany(callback, false, organCode);
    }

    @Override
    public void onCollect(CommonListBean commonListBean) {
        // The bean is cast by the current dataType and also passed as the last argument.
        // onRequestSuccess and onRequestFailure use it, as net_tag, to find the row again.
        if (dataType == 1) {
            ApiClient.getInstance(getApplicationContext()).collectArt(callback, false, ((ArtListBean) commonListBean).getArtCode(), commonListBean);
        } else if (dataType == 2||dataType==3) {
            ApiClient.getInstance(getApplicationContext()).collectSession(callback, false, ((SessionBean) commonListBean).getSessionCode(), commonListBean);
        }
    }

    @Override
    public void onCancelCollect(CommonListBean commonListBean) {
        // Mirrors onCollect with the cancel requests, using the same cast by dataType. A dataType
        // outside 1 to 3 sends nothing.
        if (dataType == 1) {
            ApiClient.getInstance(getApplicationContext()).cancelCollectArt(callback, false, ((ArtListBean) commonListBean).getArtCode(), commonListBean);
        } else if (dataType == 2||dataType==3) {
            ApiClient.getInstance(getApplicationContext()).cancelCollectSession(callback, false, ((SessionBean) commonListBean).getSessionCode(), commonListBean);
        }
    }
}
