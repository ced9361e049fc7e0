/*
 * Opens the screen named by an incoming link: onCreate reads the intent's data Uri, and handleUri
 * picks a target activity from the path's first segment and passes the rest of the path as a code
 * extra. A path matching no known prefix, or a Uri with no path, opens the splash screen by class
 * name instead. A null Uri opens nothing. The activity finishes right after dispatch and never
 * sets a layout of its own.
 */
package com.evberia.ac;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.evberia.bean.ArtListBean;
import com.evberia.util.AppUtils;

/**
 * 根据链接路径打开对应页面
 */
public class RedirectionActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		handleUri(uri);
		// finish runs after the start request, so the chosen screen comes up while this activity
		// closes.
		finish();
	}
	
	private void handleUri(Uri pushUri) {
		Log.i("test", "1111111111111");
		if (pushUri != null) {
			Log.i("test", "2222222222222:" + pushUri);
			String path = pushUri.getPath();
			if (path != null) {
				Log.i("test", "333333333:" + path);
				// Each prefix is checked with its trailing slash, so the fixed-length
				// substring stays in range and "/artist/x" matches no branch.
				if (path.startsWith("/art/")) {
					// For example "/art/A123" gives the code "A123", and "/art/A1/x" gives "A1/x".
					// A bare "/art/" gives an empty code, which is still sent.
					String artCode = path.substring("/art/".length());
						ArtListBean artBean = new ArtListBean();
						artBean.setArtCode(artCode);
						Intent detail = new Intent(getApplicationContext(),
								ArtDetailNetActivity.class);
						// Only the art code is set on the bean; the detail activity gets it under
						// "artListBean", along with "browsable_open" set to true.
						detail.putExtra("browsable_open", true);
						detail.putExtra("artListBean", artBean);
						startActivity(detail);
				} else if (path.startsWith("/special/")) {
						String specialCode = path.substring("/special/".length());
						Intent specialDetail = new Intent(getApplicationContext(), SpecialArtActivity.class);
						specialDetail.putExtra("SpecialCode", specialCode);
						startActivity(specialDetail);
				} else if (path.startsWith("/session/")) {
						String sessionCode = path.substring("/session/".length());
						Intent sessionDetail = new Intent(getApplicationContext(), AuctionSpecialActivity.class);
						sessionDetail.putExtra("SessionCode", sessionCode);
						startActivity(sessionDetail);
					} else if (path.startsWith("/company/")) {
							String organCode = path
									.substring("/company/".length());
							Intent organDetail = new Intent(
									getApplicationContext(),
									CompanyListActivity.class);
							organDetail.putExtra("OrganCode", organCode);
							startActivity(organDetail);
					} else {
						Log.i("test", "4444444444444:" + path);
					// The fallback names the splash activity as a string rather than as a class
					// reference.
					AppUtils.launchActivity(this, "com.evberia.splash.SplashActivity");
				}
			} else {
				Log.i("test", "5555555555555555:" + path);
				AppUtils.launchActivity(this, "com.evberia.splash.SplashActivity");
			}
			
		}
	}

	/**
	 * This activity sends no requests, so both request callbacks are left empty.
	 */
	@Override
	protected void onRequestSuccess(String api, Bundle result) {
		
	}

	@Override
	protected void onRequestFailure(String api, Bundle error) {
		
	}
}
