/*
 * Shows a 2D map, geocodes the address passed in the address extra and marks the first match. The
 * MapView is created with the saved state, and the lifecycle calls below are forwarded to it. The
 * search runs asynchronously and reports to onGeocodeSearched, which moves the camera and adds a
 * marker whose info window shows the formatted address. Tapping that window passes the marker's
 * coordinates to AppUtils.openMap.
 */
package com.evberia.ac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.Welbevel.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LoadingView;
import com.evberia.view.TitleBarThemeOne;
import com.evberia.view.ToastUtil;

public class MapActivity extends BaseActivity implements InfoWindowAdapter, OnInfoWindowClickListener, OnMapLoadedListener, OnGeocodeSearchListener {
	private TitleBarThemeOne titleBar;
	private MapView mapView;
	private AMap aMap;
	private GeocodeSearch geocodeSearch;
	private LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String address = getIntent().getStringExtra("address");
		setContentView(R.layout.ac_map);
		titleBar = (TitleBarThemeOne) findViewById(R.id.titlebar);
		mapView = (MapView) findViewById(R.id.map);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		// The MapView needs its own onCreate with the saved state before initMap calls getMap;
		// onResume, onPause, onSaveInstanceState and onDestroy below forward the rest of its
		// lifecycle.
		mapView.onCreate(savedInstanceState);
		initMap();
		// Without an address the map stays at its default view with no marker.
		if(!TextUtils.isEmpty(address)){
			searchAddress(address);
		}
	}

	private void initMap() {
		titleBar.setLeftImageAndText(R.drawable.btn_return_selector, new BackClickListener(this), getString(R.string.map_gps));
		// The map, its listeners and its scale and compass controls are set up only while aMap is
		// null.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setOnMapLoadedListener(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setInfoWindowAdapter(this);
			UiSettings settings = aMap.getUiSettings();
			settings.setScaleControlsEnabled(true);
			settings.setCompassEnabled(true);
		}
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onRequestSuccess(String tag, Bundle result) {
		
	}

	@Override
	protected void onRequestFailure(String tag, Bundle result) {
		
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.view_map_custom_info_window, null);
		renderInfoWindow(marker, view);
		return view;
	}

	/**
	 * A marker with no title shows an empty title instead of the layout's default text.
	 */
	public void renderInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		double la = marker.getPosition().latitude;
		double ln = marker.getPosition().longitude;
		AppUtils.openMap(getApplicationContext(), String.valueOf(la), String.valueOf(ln));
	}

	private void addMarker(LatLng latlng, String title) {
		// The info window opens at once, so the found address shows without a tap.
		Marker marker = aMap.addMarker(new MarkerOptions().position(latlng).title(title).draggable(true));
		marker.showInfoWindow();
	}


	// 发起地理编码查询
	private void searchAddress(String location) {
		// The loading view is hidden again in onGeocodeSearched, whatever the result code.
		loadingView.show();
		GeocodeQuery query = new GeocodeQuery(location, "");
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		loadingView.hide();
		// Result code 1000 (the search SDK's success) means success and only the first match is
		// used, at zoom 15. Network and key errors get dedicated messages; any other code is shown
		// with its number appended.
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(address.getLatLonPoint()), 15));
				addMarker(toLatLng(address.getLatLonPoint()), address.getFormatAddress());
			} else {
				ToastUtil.showRes(this, R.string.no_result);
			}
		} else if (rCode == 1802 || rCode == 1804 || rCode == 1806) {
			ToastUtil.showRes(this, R.string.error_network);
		} else if (rCode == 1002) {
			ToastUtil.showRes(this, R.string.error_key);
		} else {
			ToastUtil.showText(this, getString(R.string.error_other) + rCode);
		}

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		
	}

	/**
	 * Converts the search SDK's point type to the map's LatLng, keeping latitude and longitude.
	 */
	public static LatLng toLatLng(LatLonPoint point) {
	    return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
