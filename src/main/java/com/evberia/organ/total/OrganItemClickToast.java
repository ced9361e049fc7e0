/*
 * Item-click listener that opens the organ detail screen, passing the clicked item's tag as the
 * key; position and letter are not used.
 */
package com.evberia.organ.total;

import android.content.Context;

import com.evberia.adapter.OrganLetterListener;
import com.evberia.utils.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class OrganItemClickToast implements OrganLetterListener {
   final TotalOrganActivity activity;

   OrganItemClickToast(TotalOrganActivity activity) {
      this.activity = activity;
   }


   @Override
   public void onOrganSelected(int position, String tag, String letter) {
      Context context = (Context)this.activity;
      // A null tag throws NullPointerException instead of navigating.
      if(tag == null) Intrinsics.throwNpe();

      ActivityNavigator.openOrganDetailQuick(context, tag);
   }
}
