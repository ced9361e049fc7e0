/*
 * Rx click consumer that shows the SearchArtFragment's art filter dialog through that fragment's
 * child fragment manager, under the tag "artFilterDialog". Nothing happens when the dialog is
 * null.
 */
package com.evberia.search.art;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;

import rx.functions.Action1;

final class ArtFilterDialogShower<T> implements Action1<Object> {
    final SearchArtFragment fragment;

    ArtFilterDialogShower(SearchArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        ArtFilterDialogFragment dialog = this.fragment.getArtFilterDialog();
        if (dialog != null) {
            FragmentManager manager = this.fragment.getChildFragmentManager();
            // A DialogFragment is shown through VdsAgent.showDialogFragment with the same manager
            // and tag. Any other dialog is shown with its own show call.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(manager, "artFilterDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, manager, "artFilterDialog");
            }
        }
    }
}
