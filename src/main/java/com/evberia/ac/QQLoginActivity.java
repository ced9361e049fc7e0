/*
 * Binds a QQ account to an existing account. The user types a name and a password, and the bind
 * button sends them with the third-party uid through bindThird. A THIRD_LOGIN success stores the
 * login flag and jumps home, and a failure shows the server's description. onCreate reads the
 * extras before initViews, which needs "userinfo" to be present for the nickname. Two text
 * watchers keep the clear buttons and the bind button's clickability in step with canLogin.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import app.Welbevel.R;

import com.evberia.prefs.SharedPrefs;
import com.evberia.bean.UserInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.result.ThirdLoginResult;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

public class QQLoginActivity extends BaseActivity implements View.OnClickListener{
	
	private TitleBarThemeOne titleBar;
	EditText nameEdit , pwdEdit ; 
	ImageButton clearNameButton , clearPwdButton;
	Button bindButton;
	private LoadingView loadingView;
	private UserInfo userInfo;
	/**
	 * Filled from the "ttype", "tuid" and "uinfo" extras in onCreate.
	 */
	private String thirdType, thirdUid, thirdInfo;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqlogin_bind);
        AppUtils.initWindow(this);
        
        // Must be non-null, because initViews reads its nickname.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        thirdType = getIntent().getStringExtra("ttype");
        thirdUid = getIntent().getStringExtra("tuid");
        thirdInfo = getIntent().getStringExtra("uinfo");
        
        initViews();
         
    }
    
   
    private void initViews(){
    	titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
    	nameEdit = (EditText) findViewById(R.id.qq_login_name);
    	pwdEdit = (EditText) findViewById(R.id.qq_login_pwd);
    	
    	clearNameButton = (ImageButton) findViewById(R.id.btn_delete_name);
    	clearPwdButton = (ImageButton) findViewById(R.id.btn_delete_pwd);
    	bindButton = (Button)findViewById(R.id.btn_bindqq);
    	
    	loadingView = (LoadingView) findViewById(R.id.loadingView);
    	
    	titleBar.setLeftImageAndText(R.drawable.btn_back_selector, new View.OnClickListener() {
    		
    			@Override
    			public void onClick(View v) {
    				finish();
    			}
    		}, "QQ登录");
    	
    	titleBar.setShadowVisibility(View.GONE);
    	// The watchers are attached after this prefill, so it does not change the clear buttons or
    	// the bind button.
    	nameEdit.setText(userInfo.getNickname());
    	
    	// 按钮不可点击
    	bindButton.setClickable(false);
    	
    	
    	// 点击X删除
    	clearNameButton.setOnClickListener(this);
    	clearPwdButton.setOnClickListener(this);
    	
    	// 为EditText添加文本改变监听器
		nameEdit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Each clear button follows canLogin, which needs both fields non-empty,
						// not just its own field. For example, a filled name with an empty
						// password hides the name's clear button on the next edit.
						if(canLogin())
						clearNameButton.setVisibility(View.VISIBLE);
						else 
						clearNameButton.setVisibility(View.GONE);
						bindButton.setClickable(canLogin());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

		pwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same rule as the name field: the button shows only while both fields hold text.
				if(canLogin())
				clearPwdButton.setVisibility(View.VISIBLE);
				else 
				clearPwdButton.setVisibility(View.GONE);
				bindButton.setClickable(canLogin());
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
    
    
    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete_name:
			nameEdit.setText("");
			break;
		case R.id.btn_delete_pwd:
			pwdEdit.setText("");
			break;
			
		case R.id.btn_bindqq:
			String name = nameEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();
			loadingView.show();
			// Sends the uid from the extras with the typed credentials. The reply returns through
			// callback to onRequestSuccess or onRequestFailure.
			ApiClient.getInstance(this).bindThird(callback, this.thirdUid, "2", name, pwd);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * True only when both fields are non-empty.
	 */
	private boolean canLogin() {
		return !(TextUtils.isEmpty(nameEdit.getText().toString()) || TextUtils
				.isEmpty(pwdEdit.getText().toString()));
	}
	
	@Override
	protected void onRequestSuccess(String url, Bundle bundle) {
		loadingView.hide();
		
		if (AppUtils.isAction(ApiPaths.THIRD_LOGIN, url)) {
			ThirdLoginResult result = (ThirdLoginResult) bundle
					.getSerializable("data");
			if (result != null) {
				// Stores the reply's login flag as an int under "isLogin" before jumping home.
				SharedPrefs.put("isLogin", Integer.valueOf(result.getIslogin()).intValue());
				AppUtils.jumpHome();
				overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
			}
		}
	}

	@Override
	protected void onRequestFailure(String url, Bundle bundle) {
		loadingView.hide();
		// 登录失败，显示错误描述
		if (AppUtils.isAction(ApiPaths.THIRD_LOGIN, url)) {
			// Shows the "desc" string that came with the failed reply.
			ToastUtil.show(getApplicationContext(), bundle.getString("desc"));
		}
	}
	
}
