/*
 * Rx callback that dismisses the given dialog on every emission, whatever value arrives.
 */
package com.evberia.art;

import rx.functions.Action1;

final class DismissDialogAction<T> implements Action1<Object> {
    final DescDialogFragment dialog;

    DismissDialogAction(DescDialogFragment dialog_) {
        dialog = dialog_;
    }

    @Override
    public  final void call(Object o) {
        dialog.dismiss();
    }

}
