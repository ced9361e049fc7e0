/*
 * Click action that finishes the activity it holds whenever a back-icon click event arrives; the
 * Void event value is ignored.
 */
package com.evberia.organ.total;

import rx.functions.Action1;

final class BackClickAction<T> implements Action1 {
   final TotalOrganActivity activity;

   BackClickAction(TotalOrganActivity activity) {
      this.activity = activity;
   }


   public final void onBackClicked(Void value) {
      this.activity.finish();
   }

   @Override public void call(Object value) {
      this.onBackClicked((Void) value);
   }
}
