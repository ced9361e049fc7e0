/*
 * Dialog fragment that lets the user move one collected art item into a folder. setData must
 * supply the item, its source position and the folder list before onActivityCreated runs. That
 * method builds the folder adapter, wires throttled cancel, confirm and new-folder clicks, creates
 * the MoveArtPresenter with this fragment as its MoveFolderView, and fills the list. A folder tap,
 * or a confirm with a chosen index, calls moveToDir with the item's art code and the folder id.
 * onItemRemoved then resets the selection, posts a MainTuluFolderEvent and closes the dialog.
 */
package com.evberia.myTulu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.adapter.FolderClickListener;
import com.evberia.adapter.FolderListAdapter;
import com.evberia.app.LocalCache;
import com.evberia.event.MainTuluFolderEvent;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseAnimDialogFragment;
import com.evberia.ui.base.BaseDialogFragment;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.evberia.view.util.SpaceItemDecoration2;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MainTuluMoveFolderFragment extends BaseAnimDialogFragment implements FolderClickListener, MoveFolderView {

    private ArtItemInfo artItem;
    private ArrayList<FolderInfo> folders;
    private MoveArtPresenter presenter;
    private FolderListAdapter folderAdapter;
    private int sourcePosition;
    /**
     * Holds the create-folder dialog shown by showNewFolderDialog; each call replaces it with a
     * new instance.
     */
    private MainMyTuluFolderFragment newFolderFragment;


    /**
     * Returns the view for id from the cache, looking it up under the root view on first request.
     * Before a root view exists it returns null without caching anything, so a later call still
     * finds the view. A lookup that finds no view stores null, and because null reads as a miss,
     * it is looked up again next time.
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) return
                    (View) null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Maps view ids to views. It is created lazily and emptied in onDestroyView, so views from a
     * destroyed layout are not handed out.
     */
    private HashMap viewCache;

    /**
     * Index into folders of the chosen folder, with -1 meaning none. OnConfirmClickAction moves
     * the item only when this is not -1, and onItemRemoved resets it.
     */
    private int selectedIndex = -1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the view is returned to the caller rather than added to
        // container here.
        View rootView = inflater.inflate(R.layout.dialog_move_folder, container, false);
        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
        return rootView;
    }

    @Override
    public void onItemRemoved() {
        // Clearing the selection first means a confirm click arriving during the exit animation
        // sends no second move.
        this.selectedIndex = -1;
        String remove = this.host.getResources().getString(R.string.already_remove);
        Intrinsics.checkExpressionValueIsNotNull(remove, "mActivity.resources.getS\u2026(R.string.already_remove)");
        this.showMessage(remove);
        // Posts a MainTuluFolderEvent with code 2 on the default EventBus so subscribers elsewhere
        // can react before the dialog exits.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainTuluFolderEvent(2));
        this.startExitAnimation();
    }

    /**
     * Must run before onActivityCreated, which hands folders to the adapter. The field keeps the
     * caller's list reference, so later changes to dirsList are seen by refreshFolders.
     */
    public final void setData(int sourcePosition, ArtItemInfo artItemInfo, ArrayList<FolderInfo> dirsList) {
        Intrinsics.checkParameterIsNotNull(artItemInfo, "artItemInfo");
        Intrinsics.checkParameterIsNotNull(dirsList, "dirsList");
        this.sourcePosition = sourcePosition;
        this.artItem = artItemInfo;
        this.folders = dirsList;
    }

    /**
     * Moves the item straight to the tapped folder. The folder id is read from folders at
     * position, not from the folderInfo argument, so position must index the same list the adapter
     * shows. A null presenter, item, art code, list or id throws before any request is sent.
     */
    @Override
    public void onFolderClick(final int position, FolderInfo folderInfo) {
        MoveArtPresenter presenter;
        if ((presenter = this.presenter) == null) {
            Intrinsics.throwNpe();
        }

        ArtItemInfo info;
        if ((info = this.artItem) == null) {
            Intrinsics.throwNpe();
        }

        String artCode;
        if ((artCode = info.getArtCode()) == null) {
            Intrinsics.throwNpe();
        }

        ArrayList<FolderInfo> list;
        if ((list = this.folders) == null) {
            Intrinsics.throwNpe();
        }

        String id;
        if ((id = list.get(position).getId()) == null) {
            Intrinsics.throwNpe();
        }

        presenter.moveToDir(artCode, id);
    }

    /**
     * Same move as onFolderClick, but it takes the folder object directly instead of looking it up
     * by position in folders.
     */
    public final void moveItemTo(FolderInfo folderInfo) {
        Intrinsics.checkParameterIsNotNull(folderInfo, "folderInfo");
        MoveArtPresenter presenter;
        if ((presenter = this.presenter) == null) {
            Intrinsics.throwNpe();
        }

        ArtItemInfo info;
        if ((info = this.artItem) == null) {
            Intrinsics.throwNpe();
        }

        String artCode;
        if ((artCode = info.getArtCode()) == null) {
            Intrinsics.throwNpe();
        }

        String id;
        if ((id = folderInfo.getId()) == null) {
            Intrinsics.throwNpe();
        }

        presenter.moveToDir(artCode, id);
    }


    @Override
    public void showMessage(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // With a null host the message is dropped silently.
        if (this.host != null) {
            this.host.showMessage(content);
        }

    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final ArtItemInfo getArtItem() {
        return this.artItem;
    }

    public final ArrayList<FolderInfo> getFolders() {
        return this.folders;
    }

    public final MoveArtPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Pushes the current folder list to the adapter only when the list exists and holds at least
     * one folder; a null or empty list leaves the adapter as it was. It needs folderAdapter, so
     * with a non-empty list it throws if called before onActivityCreated.
     */
    public final void refreshFolders() {
        if (this.folders != null) {
            ArrayList<FolderInfo> list;
            if ((list = this.folders) == null) {
                Intrinsics.throwNpe();
            }

            if (list.size() > 0) {
                FolderListAdapter adapter;
                if ((adapter = this.folderAdapter) == null) {
                    Intrinsics.throwNpe();
                }

                ArrayList<FolderInfo> list2;
                if ((list2 = this.folders) == null) {
                    Intrinsics.throwNpe();
                }

                adapter.refreshData((List) list2);
            }
        }
    }

    /**
     * Opens the create-folder dialog as a child fragment when the user is logged in; otherwise it
     * sends the user to the login screen.
     */
    public final void showNewFolderDialog() {
        if (LocalCache.isLoggedIn()) {
            this.newFolderFragment = new MainMyTuluFolderFragment();
            MainMyTuluFolderFragment newFolderFragment = this.newFolderFragment;
            if (newFolderFragment == null) {
                Intrinsics.throwNpe();
            }

            String newFolderDialog = "newFolderDialog";
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            // GrowingIO tracks dialog fragments shown through its agent
            if (!(newFolderFragment instanceof DialogFragment)) {
                newFolderFragment.show(childFragmentManager, newFolderDialog);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) newFolderFragment, childFragmentManager, newFolderDialog);
            }
        } else {
            BaseActivity activity = this.host;
            Intrinsics.checkExpressionValueIsNotNull(activity, "mActivity");

            ActivityNavigator.openLogin((Context) activity);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyTextView tvTitle = (MyTextView) this.findCachedView(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        this.setDragView((View) tvTitle);
        BaseActivity activity = this.host;
        Intrinsics.checkExpressionValueIsNotNull(activity, "mActivity");
        // The adapter gets folders as setData left them, which is null if setData was never
        // called.
        this.folderAdapter = new FolderListAdapter((List) this.folders, activity);
        FolderListAdapter adapter = this.folderAdapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }

        adapter.setListener((FolderClickListener) this);
        Context context = (Context) this.host;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.mRecyclerView);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        // After the first lookup, each findCachedView call returns the cached RecyclerView, so
        // these repeats cost only a map read.
        recyclerView = (RecyclerView) this.findCachedView(R.id.mRecyclerView);
        recyclerView.setAdapter((RecyclerView.Adapter) this.folderAdapter);
        // Row spacing of 1 dp, converted to pixels with the app context.
        int gap = AndroidUtils.dpToPx((Context) this.appContext, 1.0F);
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2(gap, 1);
        recyclerView = (RecyclerView) this.findCachedView(R.id.mRecyclerView);
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) decoration);

        // Each button keeps only the first click in any 1000 ms window, so a double tap sends one
        // action. The subscription ends when the fragment detaches, and the actions run on the
        // main thread.
        com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) this.findCachedView(R.id.tvCancel)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new OnCancelClickAction(this)));
        com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) this.findCachedView(R.id.tvConfirm)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new OnConfirmClickAction(this)));
        com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) this.findCachedView(R.id.newFolder)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose((rx.Observable.Transformer) this.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new MoveFolderDoneAction(this)));
        // Created after the click wiring; until this line runs, getPresenter returns null and
        // onFolderClick would throw.
        this.presenter = new MoveArtPresenter((BaseDialogFragment) this, (MoveFolderView) this);
        // Fills the adapter now that both folders and folderAdapter are in place.
        this.refreshFolders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed layout's views so a recreated view is looked up afresh.
        clearViewCache();
    }
}
