/*
 * Click action for the toolbar's right icon: it opens the search screen with type 2, using the
 * application context from TotalOrganActivity.getApp rather than the activity itself.
 */
package com.evberia.organ.total;

import android.content.Context;

import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class SettingsClickAction<T> implements Action1 {
   final TotalOrganActivity activity;

   SettingsClickAction(TotalOrganActivity activity) {
      this.activity = activity;
   }


   public final void onSettingsClicked(Void value) {
      Context appContext = (Context)TotalOrganActivity.getApp(this.activity);
      ActivityNavigator.openSearchByType(appContext, 2);
   }

   @Override public void call(Object value) {
      this.onSettingsClicked((Void) value);
   }
}
