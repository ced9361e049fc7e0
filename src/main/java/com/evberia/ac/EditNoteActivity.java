/*
 * Popup that edits one note: the id, text and price arrive as extras, the edited text and price go
 * out through ApiClient.editNote, and the reply comes back through onRequestSuccess or
 * onRequestFailure, both of which hide the loading view.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.ToastUtil;

/**
 * Popup for changing one note, handed in by ArtNoteActivity as "id", "content" and "price"; a
 * saved change comes back as result 20 with "isEdit".
 */
public class EditNoteActivity extends BaseActivity implements View.OnClickListener {

	private String id;
	private EditText noteEdit;
	private EditText priceEdit;
	private LoadingView loadingView;
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		setContentView(R.layout.ac_add_note);
		resultIntent = new Intent();
		// Code 20 is set once with a shared intent, so every way of finishing reports it; only a
		// saved edit adds isEdit to that same intent.
		setResult(20, resultIntent);

		noteEdit = (EditText) findViewById(R.id.etNote);
		priceEdit = (EditText) findViewById(R.id.etPrice);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		noteEdit.setText(getIntent().getStringExtra("content"));
		priceEdit.setText(getIntent().getStringExtra("price"));
		TextView submitButton = (TextView) findViewById(R.id.tvAdd);
		submitButton.setText("保存");
		submitButton.setOnClickListener(this);
		findViewById(R.id.rlBackgound).setOnClickListener(this);
		// The panel takes its own taps, which fall to the default branch, so only taps on the
		// background around it close the popup.
		findViewById(R.id.llContent).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvAdd:
			loadingView.show();
			ApiClient.getInstance(getApplicationContext()).editNote(callback, false, id,
					noteEdit.getText().toString().trim(), priceEdit.getText().toString().trim());
			break;
		case R.id.rlBackgound:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {
		loadingView.hide();
		// Only the NOTE_EDIT reply closes the popup.
		if (AppUtils.isSame(ApiPaths.NOTE_EDIT, apiPath)) {
			resultIntent.putExtra("isEdit", true);
			finish();
		}
	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {
		loadingView.hide();
		// On failure the server's desc text is shown and the popup stays open for another try.
		ToastUtil.show(getApplicationContext(), bundle.getString("desc"));
	}
}
