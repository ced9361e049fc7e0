/*
 * Shows the activity's share dialog for a throttled share-button click, or nothing while no detail
 * has provided a share message.
 */
package com.evberia.organ.detail;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.share.ShareDialogFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import rx.functions.Action1;

final class ShareAction<T> implements Action1 {
	final OrganDetailActivity activity;

	ShareAction(OrganDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleClick(Void _void) {
		ShareDialogFragment dialogFragment = this.activity.getShareDialog();
		if (dialogFragment != null) {
			FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
			// A DialogFragment instance is shown through VdsAgent.showDialogFragment with the same
			// manager and tag; anything else uses the fragment's own show.
			if (!(dialogFragment instanceof DialogFragment)) {
				dialogFragment.show(supportFragmentManager, "shareDialog");
			} else
			{
				VdsAgent.showDialogFragment((DialogFragment) dialogFragment, supportFragmentManager, "shareDialog");
			}
		}

	}

	@Override
	public void call(Object o) {
		handleClick((Void) o);
	}
}
