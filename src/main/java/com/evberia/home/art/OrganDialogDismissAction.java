/*
 * An Rx action that ignores its item and starts the exit animation of the organ list dialog each
 * time it fires.
 */
package com.evberia.home.art;

final class OrganDialogDismissAction<T> implements rx.functions.Action1 {
   final OrganListDialogFragment dialog;

   OrganDialogDismissAction(OrganListDialogFragment dialog) {
      super();
      this.dialog = dialog;
   }

   public final void onTrigger(Void ignored) {
      this.dialog.startExitAnimation();
   }

   @Override
   public void call(Object item) {
      this.onTrigger(((Void)item));
   }
}
