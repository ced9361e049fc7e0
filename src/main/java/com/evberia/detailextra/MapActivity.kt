/*
 * Geocodes the address passed in the "address" extra and marks it on an AMap 2D map. onCreate
 * rejects an empty address; otherwise it wires the map and GeocodeSearch listeners. Once the map
 * reports loaded, permissions are requested and the result goes to PermissionCallback, while
 * searchAddress is the static route into geocodeAddress. The asynchronous answer moves the camera
 * to the first match and adds a titled marker whose info window opens a ShareSheetPopup.
 */
package com.evberia.detailextra

import android.Manifest
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.Welbevel.R
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.evberia.ui.base.BaseActivity
import com.evberia.view.ShareSheetPopup
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.activity_map.*

class MapActivity : BaseActivity(), AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener {

    private var aMap: AMap? = null
    private var geocodeSearch: GeocodeSearch? = null
    private var address: String? = null
    private var permissionsRequester: RxPermissions? = null
    private var infoWindow: ShareSheetPopup? = null
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
                R.layout.activity_map)
        mapView.onCreate(savedInstanceState)
        address = intent.getStringExtra("address")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        addToolbarWithTitle(toolbar, getString(R.string.address_location))
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing extra
        // also closes the screen before the map or the permission requester is set up.
        if (TextUtils.isEmpty(address)) {
            showMessage("参数错误")
            finish()
        } else {
            permissionsRequester = RxPermissions(this)
            initMap()
        }
    }

    private fun initMap() {
        // The null check wires the listeners and UI settings only on the first call, whereas a new
        // GeocodeSearch is created on every call.
        if (aMap == null) {
            aMap = findViewById<MapView>(R.id.mapView).map
            aMap!!.setOnMapLoadedListener(this)
            aMap!!.setOnInfoWindowClickListener(this)
            aMap!!.setInfoWindowAdapter(this)
            val uiSettings = aMap!!.uiSettings
            uiSettings.isScaleControlsEnabled = true
            uiSettings.isCompassEnabled = true
        }
        //初始化geocodeSearch
        geocodeSearch = GeocodeSearch(applicationContext)
        geocodeSearch!!.setOnGeocodeSearchListener(this)
    }

    fun requestPermissions() {
            // permissionsRequester is assigned only when the address is non-empty, and that is
            // also the only path that registers the map-loaded listener calling this, so the !!
            // holds there. The spread operator passes the array as the vararg list.
            permissionsRequester!!.request(*permissions).subscribe(PermissionCallback<Any>(this))
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        hideLoading()
        // Only code 1000 reaches the result branch. 1802, 1804 and 1806 show the network error
        // text, 1002 shows the key error text, and any other code is appended to the error_code
        // string.
        if (1000 == rCode) {
            // Only the first match is used; a null result, a null list or an empty list shows the
            // no-result message instead.
            if (result != null && result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                val address = result.geocodeAddressList[0]
                aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(convert(address.latLonPoint), 15f))
                val latLng = address.latLonPoint
                addAddressMarker(convert(latLng), address.formatAddress)
            } else {
                showContent(getString(R.string.no_result), true)
            }
        } else if (1802 == rCode || 1804 == rCode || 1806 == rCode) {
            showContent(getString(R.string.network_error), true)
        } else if (1002 == rCode) {
            showContent(getString(R.string.key_error), true)
        } else {
            showContent(getString(R.string.error_code) + rCode, true)
        }

    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
    }

    private fun geocodeAddress(address: String) {
        showLoading()
        val query = GeocodeQuery(address, "")// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch!!.getFromLocationNameAsyn(query)// 设置异步地理编码请求
    }

    /**
     * info window事件回调。
     * 截获marker标签点击事件
     */
    override fun onInfoWindowClick(marker: Marker) {
        // The popup is built on the first tap and reused afterwards, and it is always anchored to
        // the bottom of rlRoot.
        if (infoWindow == null) {
            infoWindow = ShareSheetPopup(this@MapActivity, MapPrimaryClickListener(this), MapSecondaryClickListener(this))
        }
        infoWindow?.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 在地图上添加marker
     */
    private fun addAddressMarker(lng: LatLng, address: String) {
        // showInfoWindow opens the window at once, which calls getInfoWindow to render the
        // formatted address that was set as the title.
        aMap!!.addMarker(MarkerOptions().position(lng).title(address).draggable(true)).showInfoWindow()
    }

    companion object {
        @JvmStatic fun getAddress(activity: MapActivity) = activity.address
        @JvmStatic fun searchAddress(activity: MapActivity, address: String) = activity.geocodeAddress(address)
        fun convert(source: LatLonPoint): LatLng {
            return LatLng(source.latitude, source.longitude)
        }
    }

    /**
     * 监听amap地图加载成功事件的回调
     */
    override fun onMapLoaded() {
        if (!TextUtils.isEmpty(address)) {
            requestPermissions()
        } else {
            Toast.makeText(this@MapActivity, "地址非法", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    /**
     * 自定义info window视图
     */
    override fun getInfoWindow(marker: Marker): View {
        val infoWindow = layoutInflater.inflate(R.layout.layout_map_info_window, null)
        render(marker, infoWindow)
        return infoWindow
    }

    // Returning null here leaves the fully custom view from getInfoWindow as the only window
    // content.
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * 自定义infowinfow窗口
     */
    fun render(marker: Marker, view: View) {
        val title = marker.title
        val titleUi = view.findViewById<TextView>(R.id.title)
        // A marker without a title gets an empty label.
        if (title != null) {
            titleUi.text = title
        } else {
            titleUi.text = ""
        }
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        // Each lifecycle override calls super first and then forwards the same event to mapView,
        // which needs these calls to pause, resume and tear down the map.
        mapView.onPause()
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving mapView state here lets mapView.onCreate in onCreate restore it from
        // savedInstanceState.
        mapView.onSaveInstanceState(outState)
    }
}
