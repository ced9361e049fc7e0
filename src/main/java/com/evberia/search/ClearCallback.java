/*
 * Runs when a clear-history click reaches the subscriber. It asks the user to confirm through a
 * DialogFactory dialog built on the fragment's host activity, and a ClearDialogListener, which
 * keeps this callback as its parent, carries out the clear.
 */
package com.evberia.search;

import android.app.Activity;
import android.content.DialogInterface;

import app.Welbevel.R;

import com.evberia.utils.DialogFactory;

import rx.functions.Action1;

final class ClearCallback<T> implements Action1<Object> {
    final SearchBaseFragment fragment;

    ClearCallback(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object o) {
        Activity activity = SearchBaseFragment.getHostActivity(this.fragment);
        String message = SearchBaseFragment.getHostActivity(this.fragment).getResources().getString(R.string.delete_all_search_history);
        DialogFactory.createDialog(activity, message, (DialogInterface.OnClickListener)(new ClearDialogListener(this))).show();
    }
}
