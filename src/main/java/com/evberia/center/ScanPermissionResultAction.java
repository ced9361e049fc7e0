/*
 * Handles a permission result before scanning: a granted result opens the scan screen, and a
 * denied one shows DialogFactory's settings dialog on the host activity.
 */
package com.evberia.center;

import android.app.Activity;
import android.content.Context;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.DialogFactory;

import rx.functions.Action1;

final class ScanPermissionResultAction<T> implements Action1 {

     ScanPermissionResultAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPermissionResult(Boolean permissionGranted) {
        // booleanValue() unboxes the flag, so a null emission throws NullPointerException and
        // takes neither branch.
        if (permissionGranted.booleanValue()) {
            BaseActivity mActivity = CenterFragment.getBasePresenter(fragment);
            ActivityNavigator.openScan((Context) mActivity);
        } else {
            DialogFactory.createSettingsDialog((Activity) CenterFragment.getBasePresenter(fragment)).show();
        }

    }

    @Override
    public void call(Object value) {
        this.onPermissionResult((Boolean) value);
    }

    final CenterFragment fragment;
}
