/*
 * Links letter touches on the fragment's overlay list to list scrolling, using the fragment's
 * adapter to map a letter to a list position.
 */
package com.evberia.organ.total;

import app.Welbevel.R;

import com.evberia.adapter.OrganLetterAdapter;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.StringSelectListener;

import kotlin.jvm.internal.Intrinsics;

final class LetterSelectListener implements StringSelectListener {
   final TotalOrganFragment fragment;

   LetterSelectListener(TotalOrganFragment fragment) {
      this.fragment = fragment;
   }


   // Scrolls the list to the first item of the touched letter, if any.
   @Override
   public final void onStringSelected(String s) {
      OrganLetterAdapter adapter = this.fragment.getAdapter();
      // The adapter exists only after the fragment's refreshAdapter has run; before that this
      // throws.
      if(adapter == null) Intrinsics.throwNpe();

      // Only the first character is looked up; -1 leaves the selection unchanged.
      int position = adapter.getPositionForSection(s.charAt(0));
      if(position != -1) ((LettersOverlayListView)this.fragment.findViewCached(R.id.organListView)).setSelection(position);
   }
}
