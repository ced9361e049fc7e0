/*
 * Receives banner taps with the slot view, its index and its bean.
 */
package com.evberia.adapter;

import android.view.View;

import com.evberia.model.BaseScrollBean;

public interface BannerClickListener {
    void onBannerClick(View view, int i, BaseScrollBean baseScrollBean);
}
