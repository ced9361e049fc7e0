/*
 * Leaves manage mode on the folder screen, the mirror image of ManageEnterAction. It shows the tab
 * bar and the toolbar's back, share and manage controls again and hides the done control. It then
 * turns off manage mode in the current folder fragment, which also clears that fragment's
 * selection and disables its move and delete buttons.
 */
package com.evberia.myTulu.folderDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;
import com.flyco.tablayout.CommonTabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action bound to the activity whose toolbar and current fragment it restores on each emission.
 */
final class ManageExitAction<T> implements rx.functions.Action1 {

    final FolderDetailActivity activity;

    ManageExitAction(FolderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only done is set to INVISIBLE, so it keeps its space, matching how the enter action hid the
     * other icons.
     */
    public final void exitManageMode(Void v) {
        ((CommonTabLayout) activity._$_findCachedViewById(R.id.tabLayout)).setVisibility(View.VISIBLE);
        ((ImageView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.ivLeft)).setVisibility(View.VISIBLE);
        ((ImageView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.ivShare)).setVisibility(View.VISIBLE);
        ((MyTextView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.tvManager)).setVisibility(View.VISIBLE);
        ((MyTextView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.tvDone)).setVisibility(View.INVISIBLE);
        FolderDetailFragment folderDetailFragment = activity.getCurrentFragment();
        if (folderDetailFragment == null) {
            Intrinsics.throwNpe();
        }
        // Throws if the activity has no current folder fragment.
        folderDetailFragment.setManageMode(false);
    }

    @Override
    public void call(Object o) {
        exitManageMode((Void) o);
    }
}
