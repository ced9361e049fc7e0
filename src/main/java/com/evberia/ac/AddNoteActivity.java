/*
 * Presents a dialog-style screen for adding a note and a price to the item identified by the
 * ArtCode extra. Submitting sends both trimmed texts with that code through ApiClient under a
 * loading overlay. A successful add-note reply marks the result intent and closes the screen,
 * while a failure only hides the overlay. Tapping the dimmed background closes the screen without
 * sending anything.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.ToastUtil;

public class AddNoteActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	private TextView submitButton;
	private EditText noteEdit;
	private EditText priceEdit;
	private LoadingView loadingView;
	private String artCode;
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.scale_center_in,R.anim.scale_center_out);
		
		artCode=getIntent().getStringExtra("ArtCode");
		
		setContentView(R.layout.ac_add_note);
		resultIntent = new Intent();
		// Result code 20 is set at creation with the same intent that a successful submit later
		// marks, so the caller gets 20 on every exit and tells a save apart by the isAdd extra.
		setResult(20, resultIntent);
		showErrorToast=true;
		showSuccessToast = true;
		initViews();
	}

	private void initViews() {
		submitButton = (TextView) findViewById(R.id.tvAdd);
		noteEdit = (EditText) findViewById(R.id.etNote);
		priceEdit = (EditText) findViewById(R.id.etPrice);
		rootLayout = (RelativeLayout) findViewById(R.id.rlBackgound);
		contentLayout = (LinearLayout) findViewById(R.id.llContent);
		loadingView=(LoadingView) findViewById(R.id.loadingView);
		
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		contentLayout.startAnimation(anim);

		submitButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);
		// The content panel gets the listener but has no case in onClick, so taps inside it do
		// nothing instead of reaching the background that closes the screen.
		contentLayout.setOnClickListener(this);
	}

	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {
		// The overlay is hidden for every reply, not only add-note ones.
		loadingView.hide();
		if (AppUtils.isSame(ApiPaths.ADD_NOTE, apiPath)) {
			BaseResult result = (BaseResult) bundle.getSerializable("data");
			if (result != null) {
				resultIntent.putExtra("isAdd", true);
				finish();
			}
		}

	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {
		loadingView.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvAdd:
			submit();
			break;
		case R.id.rlBackgound:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_center_in,R.anim.scale_center_out);
	}
	
	private void submit() {
		// Without an ArtCode extra an error toast is shown and nothing is sent; an empty note or
		// price is still submitted.
		if(TextUtils.isEmpty(artCode)){
			ToastUtil.show(getApplicationContext(), "参数错误");
			return;
		}
		String note = noteEdit.getText().toString().trim();
		String price = priceEdit.getText().toString().trim();
		loadingView.show();
		ApiClient.getInstance(getApplicationContext()).addNote(callback, false,artCode, note, price);
	}

}
