/*
 * Creates organ list dialogs with their items already set. The public constructor that takes a
 * DefaultConstructorMarker only delegates to the private no-argument one.
 */
package com.evberia.home.art;

import com.evberia.model.entity.OrganLetterItemInfo;

import java.util.ArrayList;

public final class OrganListDialogFactory {
   private OrganListDialogFactory() {
   }

   public OrganListDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
   }

   public final OrganListDialogFragment newInstance(ArrayList<OrganLetterItemInfo> items) {
      OrganListDialogFragment dialog = new OrganListDialogFragment();
      dialog.setOrganItems(items);
      return dialog;
   }
}
