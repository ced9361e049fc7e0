/*
 * Clears the selected state of the auction-type label whenever the category popup closes, whether
 * an item was picked or the popup was dismissed another way, so the label stops showing as active.
 */
package com.evberia.home.art;

import android.widget.PopupWindow;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

/**
 * 拍品类型筛选器关闭
 */
final class AuctionTypeDismissListener implements PopupWindow.OnDismissListener {
    final ArtFragment fragment;

    AuctionTypeDismissListener(ArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        ((MyTextView) fragment.findCachedView(R.id.auctionType)).setSelected(false);
    }
}
