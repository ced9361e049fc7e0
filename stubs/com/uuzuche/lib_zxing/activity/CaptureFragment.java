package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the zxing wrapper's (com.uuzuche.lib_zxing) CaptureFragment: shows the layout set
 * with CodeUtils.setFragmentArgs and decodes the pictures handed to {@link #decode(Bitmap)} with
 * zxing, reporting to its AnalyzeCallback. It drives no camera, so there is no preview to
 * restart: the handler it gives takes such messages and does nothing with them.
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        handler = new Handler(Looper.getMainLooper());
        Bundle bundle = getArguments();
        int layoutId = bundle != null ? bundle.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler = null;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** The handler of the scanning screen; null while the fragment has no view. */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Looks for a QR code (or another format zxing reads) in the picture and reports the text to
     * the callback with onAnalyzeSuccess, or onAnalyzeFailed when there is none. The callback is
     * called on the calling thread.
     */
    public void decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            result = null;
        }
        if (analyzeCallback == null) {
            return;
        }
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
