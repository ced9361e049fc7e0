/*
 * Handles a choice from the year popup in four steps: it stores the chosen dates on the fragment,
 * updates the text and colour of the auction year label, asks the presenter to reload with the new
 * filter, and then closes the popup. Choosing the all label clears both stored codes and restores
 * the default label text and the selector colour.
 */
package com.evberia.home.art;

import kotlin.jvm.internal.Intrinsics;

import app.Welbevel.R;

import com.evberia.view.MyTextView;
import com.evberia.view.YearSelectListener;
import com.evberia.view.YearSelectPopup;

public final class ArtFilterCallback implements YearSelectListener {
   final ArtFragment fragment;

   ArtFilterCallback(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onYearSelected(String yearLabel, String startDate, String endDate) {
      ArtListPresenter presenter;
      // The "all" entry clears the date range and restores the default label
      if(!kotlin.text.StringsKt.equals(yearLabel, "全部", false)) {
         this.fragment.setYearCode(startDate);
         this.fragment.setClassCode(endDate);
         ((MyTextView)this.fragment.findCachedView(R.id.auctionYear)).setText(((CharSequence)yearLabel));
         ((MyTextView)this.fragment.findCachedView(R.id.auctionYear)).setTextColor(ArtFragment.getHostActivity(this.fragment).getResources().getColor(R.color.green_18));
      }
      else {
         this.fragment.setYearCode("");
         this.fragment.setClassCode("");
         ((MyTextView)this.fragment.findCachedView(R.id.auctionYear)).setText(this.fragment.getResources().getString(R.string.auction_years));
         ((MyTextView)this.fragment.findCachedView(R.id.auctionYear)).setTextColor(ArtFragment.getHostActivity(this.fragment).getResources().getColor(R.color.green18_black27_selector));
      }

      // By the time a year is picked, the presenter and the popup must already exist. If either
      // one is null, a Kotlin NullPointerException is thrown.
      presenter = this.fragment.getPresenter8();
      if(presenter == null) {
         Intrinsics.throwNpe();
      }

      // The type and organ codes come from the fragment's current state, so the year choice is
      // combined with any type or organ filter already chosen. The start and end dates are passed
      // on as received.
      presenter.applyFilter(this.fragment.getTypeCode(), this.fragment.getOrganCode(), startDate, endDate);
      YearSelectPopup popup = this.fragment.getYearPopup();
      if(popup == null) {
         Intrinsics.throwNpe();
      }

      popup.dismiss();
   }
}
