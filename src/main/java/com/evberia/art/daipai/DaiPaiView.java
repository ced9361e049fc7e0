/*
 * Supplies DaiPaiClickHandler with the panel container plus its DaiPai text, free-text and phone
 * views.
 */
package com.evberia.art.daipai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface DaiPaiView {
    View getContainer();

    TextView getDaiPaiView();

    TextView getFreeText();

    ImageView getTellView();
}
