/*
 * Switches the folder screen into manage mode. It hides the tab bar and swaps the toolbar's back,
 * share and manage controls for the done control, then turns on manage mode in the current folder
 * fragment. INVISIBLE keeps the hidden toolbar icons' space, so the toolbar layout does not shift.
 * ManageExitAction reverses each of these changes.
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
 * Action bound to the activity whose toolbar and current fragment it changes on each emission.
 */
final class ManageEnterAction<T> implements rx.functions.Action1 {

    final FolderDetailActivity activity;

    ManageEnterAction(FolderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The toolbar changes come first, and the fragment call comes last; that call throws if there
     * is no current fragment or its adapter is not yet built.
     */
    public final void enterManageMode(Void v) {
        ((CommonTabLayout) activity._$_findCachedViewById(R.id.tabLayout)).setVisibility(View.GONE);
        ((ImageView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.ivLeft)).setVisibility(View.INVISIBLE);
        ((ImageView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.ivShare)).setVisibility(View.INVISIBLE);
        ((MyTextView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.tvManager)).setVisibility(View.INVISIBLE);
        ((MyTextView) ((Toolbar) activity._$_findCachedViewById(R.id.toolbar)).findViewById(R.id.tvDone)).setVisibility(View.VISIBLE);
        FolderDetailFragment folderDetailFragment = activity.getCurrentFragment();
        if (folderDetailFragment == null) {
            Intrinsics.throwNpe();
        }
        // This also makes the fragment's adapter show selection and reveals its bottom move/delete
        // bar.
        folderDetailFragment.setManageMode(true);
    }

    @Override
    public void call(Object o) {
        enterManageMode((Void) o);
    }
}
