/*
 * When the popup it is attached to closes, this listener clears the selected state of the
 * fragment's auction year label so the label no longer shows as active.
 */
package com.evberia.home.art;

import android.widget.PopupWindow;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

final class AuctionYearDismissListener implements PopupWindow.OnDismissListener {
   final ArtFragment fragment;

   AuctionYearDismissListener(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss() {
      ((MyTextView)this.fragment.findCachedView(R.id.auctionYear)).setSelected(false);
   }
}
