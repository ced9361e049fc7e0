/*
 * Static helpers that show or hide the soft keyboard through the view's InputMethodManager, either
 * at once or after a 300 ms delay via KeyboardTask, and that ask whether the input method is
 * serving a given EditText.
 */
package com.evberia.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;

/**
 * 软键盘控制
 */
public class KeyboardUtils {

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public static void scheduleKeyboard(EditText editText, String open) {
        Timer timer = new Timer();

        // Each call creates its own Timer; the task runs once, 300 ms later, on that timer's
        // thread.
        timer.schedule(new KeyboardTask(editText, open), 300);
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method is active, using the application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Whether the input method is serving this field (its keyboard is up for it).
     */
    public static boolean isShowing(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(editText);
    }
}
