/*
 * Click action that shows a confirmation dialog with a fixed message on the host activity.
 * Confirming runs ExitConfirmClickListener, which keeps this action so it can reach the fragment.
 */
package com.evberia.center;

import android.app.Activity;
import android.content.DialogInterface;

import com.evberia.utils.DialogFactory;

import rx.functions.Action1;

final class ShowExitDialogAction<T> implements Action1<Object> {


     ShowExitDialogAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        DialogFactory.createDialog((Activity) CenterFragment.getBasePresenter(fragment), "\u786e\u5b9a\u8981\u9000\u51fa\u5417?", (DialogInterface.OnClickListener) (new ExitConfirmClickListener(this))).show();
    }

    final CenterFragment fragment;
}
