/*
 * A TimerTask that, when its timer fires, either shows the soft keyboard for an EditText or hides
 * it, chosen by an action string.
 */
package com.evberia.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class KeyboardTask extends TimerTask{
    final EditText editText;
    final String  action;

    KeyboardTask(EditText editText, String action) {
        this.editText = editText;
        this.action = action;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) editText
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // Only the exact string "open" shows the keyboard; any other value hides it, and a null
        // action throws here.
        if (action.equals("open")) {
            inputMgr.showSoftInput(editText,
                    InputMethodManager.SHOW_FORCED);
        } else {
            inputMgr.hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
        }
    }
}
