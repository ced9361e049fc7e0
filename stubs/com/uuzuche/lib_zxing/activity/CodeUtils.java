package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the zxing wrapper's (com.uuzuche.lib_zxing) CodeUtils: the result callback of a
 * CaptureFragment and the way to give it its own layout.
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /** Told whether a picture held a code. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Makes the fragment show the layout layoutId. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }
}
