/*
 * Lets the user open the address from the launching intent in one of two map apps. It builds an
 * intent URI for the tapped choice, and that intent is started only when an installed activity can
 * resolve it.
 */
package com.evberia.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

import java.net.URISyntaxException;

public class SelectMapDialogActivity extends Activity implements View.OnClickListener{

	private TextView baiduButton, gaodeButton;
	private String source;
	private String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		address = getIntent().getStringExtra("address");
		
		setContentView(R.layout.ac_select_map);
		
		baiduButton = (TextView) findViewById(R.id.tvBaiduMap);
		gaodeButton = (TextView) findViewById(R.id.tvGaodeMap);
		
		baiduButton.setOnClickListener(this);
		gaodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String uri = "";
		switch (v.getId()) {
		case R.id.tvBaiduMap:
			uri = "intent://map/geocoder?address=" + address + "&src=" + source
			+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
			startMapIntent(uri);
			break;
		case R.id.tvGaodeMap:
			uri = "androidamap://viewGeo?sourceApplication=" + source + "&addr=" + address
			+"#Intent;scheme=;package=com.autonavi.minimap;end";
			startMapIntent(uri);
			break;
		}
	}

	private void startMapIntent(String uri) {
		try {
			// parseUri turns the #Intent;...;end part into intent fields such as the target
			// package.
			Intent intent = Intent.parseUri(uri, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// resolveActivity returns null when no installed app can handle the intent, so a
			// missing map app means nothing starts instead of an ActivityNotFoundException.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
