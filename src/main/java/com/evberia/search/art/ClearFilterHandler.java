/*
 * Rx consumer for the reset button. It clears the filter form and grays the reset label, without
 * waiting for a change notification.
 */
package com.evberia.search.art;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import rx.functions.Action1;

final class ClearFilterHandler<T> implements Action1 {
    final ArtFilterDialogFragment dialog;

    ClearFilterHandler(ArtFilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final void onClearClick(Void it) {
        ArtFilterFragment filterFragment = this.dialog.getArtFilterFragment();
        if (filterFragment != null) {
            filterFragment.clearFilter();
        }
        ((MyTextView) this.dialog.findCachedView(R.id.tvReset)).setTextColor(this.dialog.getResources().getColor(R.color.gray_96));
    }

    @Override
    public void call(Object obj) {
        onClearClick((Void) obj);
    }
}
