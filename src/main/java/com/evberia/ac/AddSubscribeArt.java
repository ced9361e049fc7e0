/*
 * A small dialog where the user types a label. The add button puts the trimmed text into the
 * result intent as name when it is not empty and then closes, while the close area closes without
 * a name. Result code 10 is set at creation, so the caller always gets 10 and checks for the name
 * extra.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.utils.KeyboardUtils;

public class AddSubscribeArt extends BaseActivity implements View.OnClickListener {
	private TextView addButton;
	EditText labelEdit;
	private RelativeLayout addLayout;
	private RelativeLayout closeLayout;
	
	private Intent resultIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.scale_center_in,R.anim.scale_center_out);
		setContentView(R.layout.ac_add_subscribe_art);
		
		addButton = (TextView) findViewById(R.id.tvAddArt);
		labelEdit = (EditText) findViewById(R.id.etLabelArt);
		closeLayout = (RelativeLayout) findViewById(R.id.rlTouchClose);
		addLayout = (RelativeLayout) findViewById(R.id.rlAddTop);
		
		resultIntent=new Intent();
		setResult(10, resultIntent);
		
		addButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		
		// The 100 ms delay makes the task run after onCreate has returned and the field is
		// attached, not during setup.
		labelEdit.postDelayed(new ShowKeyboardTask(this), 100L);
	}


	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {
	
	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.rlTouchClose){
			finish();
		}else if(v.getId()==R.id.tvAddArt){
			String name=labelEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(name)){
				resultIntent.putExtra("name", name);
		    }
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Hiding the keyboard in finish covers both ways out.
		KeyboardUtils.hideKeyboard((View) labelEdit);
		overridePendingTransition(R.anim.scale_center_in,R.anim.scale_center_out);
	}
	
}
