/*
 * Receives the code analyzer's result for ScanActivity: success passes the text and bitmap to the
 * activity, failure shows scanning_error, and both paths end with onScanFinished.
 */
package com.evberia.center;

import android.graphics.Bitmap;

import app.Welbevel.R;

public final class ScanCallback implements com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback {

    final ScanActivity activity;

    ScanCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnalyzeFailed() {
        activity.showMessage(activity.getString(R.string.scanning_error));
        ScanActivity.onScanFinished(activity);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        activity.onScanResult(result, mBitmap);
        ScanActivity.onScanFinished(activity);
    }

}
