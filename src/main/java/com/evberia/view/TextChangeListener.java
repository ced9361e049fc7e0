/*
 * Callback that receives the EditText whose text changed.
 */
package com.evberia.view;

import android.widget.EditText;

public interface TextChangeListener {
    void onTextChanged(EditText editText);
}
