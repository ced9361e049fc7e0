/*
 * Shows the detail of one company. The company code and title come from the launching intent, and
 * the detail is requested as soon as the screen is created. A successful response for the detail
 * endpoint fills the extra-info layout through CompanyDetailView.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.adapter.CompanyDetailView;
import com.evberia.net.ApiClient;
import com.evberia.util.AppUtils;
import com.evberia.result.CompanyDetailResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeTwo;

public class CompanyDetailActivity extends BaseActivity{
    private TitleBarThemeTwo titleBar;
    private LinearLayout extraInfoLayout;
    private LoadingView loadingView;
    
    private String organCode,title;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initViews and loadDetail because the title bar uses title and
        // the request uses organCode.
        organCode = getIntent().getStringExtra("OrganCode");
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.ac_session_detail);
        initViews();
        loadDetail();
    }
    
    private void initViews() {
        titleBar = (TitleBarThemeTwo) findViewById(R.id.titlebar);
        extraInfoLayout = (LinearLayout) findViewById(R.id.llExtraInfo);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        
        titleBar.setTitleAndRightImage(title, R.drawable.icon_close02, new BackClickListener(this));
    }
    
    public void loadDetail() {
        loadingView.show();
        ApiClient.getInstance(getApplicationContext()).loadCompanyDetail(this.callback, organCode);
    }
    @Override
    protected void onRequestSuccess(String callbackKey, Bundle response) {
        // Hidden before the key check, so a successful response for any key ends the loading
        // state.
        loadingView.hide();
        if (AppUtils.isSameApi("/app/company/detail", callbackKey)) {
            CompanyDetailResult data = (CompanyDetailResult) response.getSerializable("data");
            if (data != null)
                showDetail(data);
        }
    }
    
    @Override
    protected void onRequestFailure(String errorKey, Bundle errorData) {
        loadingView.hide();
    }
    
    /**
     * Passes the response's extra info and login flag to a new CompanyDetailView, which fills
     * extraInfoLayout.
     */
    private void showDetail(CompanyDetailResult sessionDetail) {
        if (sessionDetail != null)
            new CompanyDetailView(getApplicationContext(), this).fillExtraInfo(this.extraInfoLayout, sessionDetail.getExtraInfo(), sessionDetail.getIslogin());
    }
}
