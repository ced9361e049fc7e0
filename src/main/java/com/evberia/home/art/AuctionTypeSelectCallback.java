/*
 * Applies a category picked in the type popup: it stores the code on the fragment, updates the
 * label, reruns the filter with the other stored codes and closes the popup.
 */
package com.evberia.home.art;

import android.text.TextUtils;

import app.Welbevel.R;

import com.evberia.view.ClassSelectListener;
import com.evberia.view.MyTextView;

/**
 * 拍品类型点选回调
 */
public final class AuctionTypeSelectCallback implements ClassSelectListener {
    final ArtFragment fragment;

    AuctionTypeSelectCallback(ArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeSelected(String typeCode, String typeName) {
        // An empty or null code clears the category: the field becomes "" and the label goes back
        // to the hint text in the hint color.
        if (!TextUtils.isEmpty(typeCode)) {
            fragment.setTypeCode(typeCode);
            ((MyTextView) fragment.findCachedView(R.id.auctionType)).setText(typeName);
            ((MyTextView) fragment.findCachedView(R.id.auctionType)).setTextColor(ArtFragment.getHostActivity(fragment).getResources().getColor(R.color.accent_color));
        } else {
            fragment.setTypeCode("");
            ((MyTextView) fragment.findCachedView(R.id.auctionType)).setText(fragment.getResources().getString(R.string.auction_type_hint));
            ((MyTextView) fragment.findCachedView(R.id.auctionType)).setTextColor(ArtFragment.getHostActivity(fragment).getResources().getColor(R.color.hint_color));
        }
        // Passes the typeCode argument itself, not the stored field, with the fragment's organ,
        // year and class codes.
        fragment.getPresenter8().applyFilter(typeCode,fragment.getOrganCode() ,fragment.getYearCode(), fragment.getClassCode());
        // The popup exists here because showClassList attaches this callback to it; closing it
        // runs AuctionTypeDismissListener.
        fragment.getTypePopup().dismiss();
    }

}
