/*
 * Shows one folder's art items as a paged, pull-to-refresh list and lets the user move or delete
 * them, one at a time or several in manage mode. On first visibility it builds the adapter, the
 * refresh layout and the empty view. It also wires throttled click streams for delete, move and
 * empty-view refresh, then creates a FolderDetailPresenter that pushes pages back through the
 * FolderDetailView callbacks. setFolderArgs must run before that first visibility, because the
 * folder id and folder list are dereferenced there and when moving. The fragment is registered on
 * the default EventBus from attach to detach, and the views it looks up are cached until the view
 * is destroyed.
 */
package com.evberia.myTulu.folderDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.adapter.ArtItemActionListener;
import com.evberia.adapter.ArtItemAdapter;
import com.evberia.adapter.ArtSelectionListener;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.DialogFactory;
import com.evberia.utils.LoadState;
import com.evberia.event.MainTuluFolderEvent;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.model.entity.ShareMessageInfo;
import com.evberia.myTulu.MainTuluMoveFolderFragment;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.view.EmptyView;
import com.evberia.view.MyTextView;
import com.evberia.view.prlayout.PullRefreshLayout;
import com.evberia.view.prlayout.OnRefreshListener;
import com.evberia.view.util.SpaceItemDecoration2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * It is at once the list's selection and item-action listener, the presenter's view, the
 * pull-refresh listener and the adapter's load-more listener.
 */
public final class FolderDetailFragment extends BaseLazyFragment implements ArtSelectionListener, ArtItemActionListener,
        FolderDetailView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private FolderDetailPresenter presenter;
    private ArtItemAdapter adapter;
    /**
     * Codes captured from the adapter when a bulk delete is triggered; null until the first delete
     * click.
     */
    private List<String> selectedCodes;
    private String dirId;
    private ArrayList<FolderInfo> dirList;
    private MainTuluMoveFolderFragment moveFolderFragment;
    /**
     * Mirrors the adapter's edit mode; it is only changed through setManageMode.
     */
    private boolean manageMode;
    private ShareMessageInfo shareInfo;
    // 文件夹类型，决定空视图的提示文字
    private int folderType = -1;

    // 缓存已查找过的子 View
    private HashMap viewCache;
    /**
     * Looks a view up once by resource id and reuses it afterwards; it returns null without
     * caching when the fragment has no root view yet.
     */
    public View findView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(resId);
            // A null lookup result is stored too, but get then returns null and the lookup simply
            // runs again next time.
            this.viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * The one backing list handed to the adapter; loads replace or extend it in place, so the
     * adapter keeps seeing the same instance.
     */
    private final ArrayList<ArtItemInfo> items = new ArrayList<>();

    /**
     * Static accessor so package helpers such as DeleteAction can reach the inherited host
     * activity field.
     */
    public static final BaseActivity activityOf(FolderDetailFragment fragment) {
        return fragment.host;
    }

    /**
     * Static accessor for the inherited application context field.
     */
    public static final Context contextOf(FolderDetailFragment fragment) {
        return fragment.appContext;
    }

    public final void setMoveFolderFragment(MainTuluMoveFolderFragment moveFolderFragment) {
        this.moveFolderFragment = moveFolderFragment;
    }

    /**
     * Must be called before the fragment first becomes visible; dirId feeds the presenter and
     * dirsList feeds the move dialog.
     */
    public final void setFolderArgs(String dirid, ArrayList<FolderInfo> dirsList, int folderType) {
        this.dirId = dirid;
        this.dirList = dirsList;
        this.folderType = folderType;

    }

    public final void setSelectedCodes(List<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
    }

    /**
     * Requires the adapter, so it throws if called before onFirstUserVisible has built it.
     */
    public final void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        ArtItemAdapter currentAdapter = this.adapter;
        if(currentAdapter == null) {
            Intrinsics.throwNpe();
        }

        currentAdapter.setEditMode(manageMode);
        // Entering manage mode only reveals the bottom bar; the move and delete buttons keep
        // whatever state the last selection callback gave them.
        if(manageMode) {
            ((LinearLayout)this.findView(R.id.llManager)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)this.findView(R.id.llManager)).setVisibility(View.GONE);
            currentAdapter = this.adapter;
            if(currentAdapter == null) {
                Intrinsics.throwNpe();
            }

            // Leaving manage mode empties the adapter's selection and greys out and disables both
            // buttons, so re-entering starts with nothing selected.
            ArrayList<String> codes = currentAdapter.getSelectedCodes();
            if(codes == null) {
                Intrinsics.throwNpe();
            }

            codes.clear();
            ((MyTextView)this.findView(R.id.tvMove)).setTextColor(this.host.getResources().getColor(R.color.gray_96));
            ((MyTextView)this.findView(R.id.tvMove)).setEnabled(false);
            ((MyTextView)this.findView(R.id.tvDetele)).setTextColor(this.host.getResources().getColor(R.color.gray_96));
            ((MyTextView)this.findView(R.id.tvDetele)).setEnabled(false);
        }

    }

    @Override
    public void setShareInfo(ShareMessageInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Delivered on the main thread because the handler touches views and dialogs.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(MainTuluFolderEvent event) {
        // For type 0, the folder carried by the event is passed to the existing move dialog, if
        // one has been created.
        if(event.type == 0) {
            if(this.moveFolderFragment != null) {
                MainTuluMoveFolderFragment moveFragment = this.moveFolderFragment;
                if(moveFragment == null) {
                    Intrinsics.throwNpe();
                }

                FolderInfo folderInfo = event.folderInfo;
                moveFragment.moveItemTo(folderInfo);
            } else if(event.type == 2) {
                this.setManageMode(false);
                FolderDetailPresenter currentPresenter = this.presenter;
                if(currentPresenter == null) {
                    Intrinsics.throwNpe();
                }

                currentPresenter.refresh();
            }
        }

    }

    @Override
    public void onFirstAction(int pos, ArtItemInfo artItemInfo) {
        // The move dialog is created once and reused for later items; setData replaces its content
        // on each call.
        if(this.moveFolderFragment == null) {
            this.moveFolderFragment = new MainTuluMoveFolderFragment();
        }

        MainTuluMoveFolderFragment moveFragment = this.moveFolderFragment;
        if(moveFragment == null) {
            Intrinsics.throwNpe();
        }

        ArrayList<FolderInfo> dirs = this.dirList;
        if(dirs == null) {
            Intrinsics.throwNpe();
        }

        // dirList comes from setFolderArgs, so moving an item before that call throws.
        moveFragment.setData(pos, artItemInfo, dirs);
        moveFragment = this.moveFolderFragment;
        if(moveFragment == null) {
            Intrinsics.throwNpe();
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        // A DialogFragment is shown through the VdsAgent helper; any other type falls back to its
        // own show method, both under the same tag.
        if(!(moveFragment instanceof DialogFragment)) {
            moveFragment.show(childFragmentManager, "moveFolderDialog");
        }
        else {
            VdsAgent.showDialogFragment((DialogFragment)moveFragment, childFragmentManager, "moveFolderDialog");
        }

    }

    @Override
    public void onSecondAction(int pos, ArtItemInfo artItemInfo) {
        // Confirms the delete of a single item; the chosen item goes to the listener, which works
        // independently of the bulk selection.
        DialogFactory.createDialog((Activity)this.host, "确认删除拍品", (DialogInterface.OnClickListener)(new DeleteCollectionClickListener(this, artItemInfo))).show();
    }

    @Override
    public void onAqlSelectionChanged(ArrayList<String> artAQLList) {
        // The logic is inverted on purpose: an empty list enables the move button in green, and
        // any entry disables it in grey; the delete button is left untouched.
        if(artAQLList.size() == 0) {
            ((MyTextView)this.findView(R.id.tvMove)).setTextColor(this.host.getResources().getColor(R.color.green_18));
            ((MyTextView)this.findView(R.id.tvMove)).setEnabled(true);
        } else {
            ((MyTextView)this.findView(R.id.tvMove)).setTextColor(this.host.getResources().getColor(R.color.gray_96));
            ((MyTextView)this.findView(R.id.tvMove)).setEnabled(false);
        }

    }

    @Override
    public void onSelectionChanged(ArrayList<String> artCodeList) {
        // With no checked codes both buttons are grey and disabled; with at least one, move turns
        // green and delete turns red, and both are enabled.
        if(artCodeList.size() == 0) {
            ((MyTextView)this.findView(R.id.tvMove)).setTextColor(this.host.getResources().getColor(R.color.gray_96));
            ((MyTextView)this.findView(R.id.tvMove)).setEnabled(false);
            ((MyTextView)this.findView(R.id.tvDetele)).setTextColor(this.host.getResources().getColor(R.color.gray_96));
            ((MyTextView)this.findView(R.id.tvDetele)).setEnabled(false);
        } else {
            ((MyTextView)this.findView(R.id.tvMove)).setTextColor(this.host.getResources().getColor(R.color.green_18));
            ((MyTextView)this.findView(R.id.tvMove)).setEnabled(true);
            ((MyTextView)this.findView(R.id.tvDetele)).setTextColor(this.host.getResources().getColor(R.color.red_e4));
            ((MyTextView)this.findView(R.id.tvDetele)).setEnabled(true);
        }

    }

    /**
     * One-time setup, run on first visibility: each click stream keeps the first click in a
     * throttle window, lives until the fragment detaches, and is delayed and handed to the main
     * thread.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The delete stream is subscribed before the adapter exists; DeleteAction reads the
        // adapter only when a click arrives.
        rx.Observable<Void> deleteClicks = com.jakewharton.rxbinding.view.RxView.clicks((MyTextView)this.findView(R.id.tvDetele));
        Long throttle = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        rx.Observable deleteStream = deleteClicks.throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(FragmentEvent.DETACH));
        Long delay = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay);
        // delay moves emissions off the main thread, so observeOn brings them back before the
        // action touches views.
        deleteStream.delay(delay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new DeleteAction(this)));
        rx.Observable<Void> moveClicks = com.jakewharton.rxbinding.view.RxView.clicks((MyTextView)this.findView(R.id.tvMove));
        throttle = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        rx.Observable moveStream = moveClicks.throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(FragmentEvent.DETACH));
        delay = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay);
        moveStream.delay(delay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new ShowMoveFolderAction(this)));
        // The adapter wraps the shared items list, so later loads only mutate that list and
        // notify.
        this.adapter = new ArtItemAdapter(this.items, (BaseFragment)this);
        ArtItemAdapter currentAdapter = this.adapter;
        if(currentAdapter == null) {
            Intrinsics.throwNpe();
        }

        currentAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener)this);
        currentAdapter = this.adapter;
        if(currentAdapter == null) {
            Intrinsics.throwNpe();
        }

        currentAdapter.setItemClickListener((ArtItemActionListener)this);
        currentAdapter = this.adapter;
        if(currentAdapter == null) {
            Intrinsics.throwNpe();
        }

        currentAdapter.setSelectionListener((ArtSelectionListener)this);
        Context hostContext = (Context)this.host;
        LinearLayoutManager manager = new LinearLayoutManager(hostContext);
        ((RecyclerView)this.findView(R.id.mRecyclerView)).setLayoutManager((RecyclerView.LayoutManager)manager);
        ((RecyclerView)this.findView(R.id.mRecyclerView)).setAdapter((RecyclerView.Adapter)this.adapter);
        currentAdapter = this.adapter;
        if(currentAdapter != null) {
            currentAdapter.openLoadAnimation((BaseAnimation)(new DetailAnimatorFactory(this)));
        }

        currentAdapter = this.adapter;
        if(currentAdapter != null) {
            // With isFirstOnly(false), the load animation plays each time a row appears, not only
            // the first time.
            currentAdapter.isFirstOnly(false);
        }

        ((PullRefreshLayout)this.findView(R.id.pullRefreshLayout)).setOnRefreshListener((OnRefreshListener)this);
        ((PullRefreshLayout)this.findView(R.id.pullRefreshLayout)).setEnabled(true);
        // 1 dp converted to pixels for the item spacing decoration.
        int spacing = AndroidUtils.dpToPx(this.appContext, 1.0F);
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2(spacing, 0);
        ((RecyclerView)this.findView(R.id.mRecyclerView)).addItemDecoration((RecyclerView.ItemDecoration)decoration);
        Context context = (Context)this.host;
        EmptyView emptyView = new EmptyView(context);
        currentAdapter = this.adapter;
        if(currentAdapter == null){
            Intrinsics.throwNpe();
        }

        currentAdapter.setEmptyView((View)emptyView);
        currentAdapter = this.adapter;
        if(currentAdapter == null) {
            Intrinsics.throwNpe();
        }
        // Keeps any header visible while the empty view is shown.
        currentAdapter.setHeaderAndEmpty(true);
        emptyView.setStatusImage(R.drawable.icon_empty_folder);
        // Chooses the empty hint by folder type; any other value keeps the view's default hint.
        if(this.folderType == 0) {
            emptyView.setStatusHint(this.getString(R.string.no_art));
        }
        else if (this.folderType == 1){
            emptyView.setStatusHint(this.getString(R.string.no_update_art));
        }
        else if (this.folderType == 2){
            emptyView.setStatusHint(this.getString(R.string.no_jiepai_art));
        }

        // Clicking the empty view runs the same throttled, delayed path, this time into a refresh
        // action.
        rx.Observable<Void> emptyClicks = com.jakewharton.rxbinding.view.RxView.clicks((View)emptyView);
        Long emptyThrottle = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_throttle);
        rx.Observable emptyStream = emptyClicks.throttleFirst(emptyThrottle.longValue(), TimeUnit.MILLISECONDS).compose((rx.Observable.Transformer)this.bindUntilEvent(FragmentEvent.DETACH));
        Long emptyDelay = AndroidUtils.getIntegerRes(this.appContext, R.integer.click_delay);
        emptyStream.delay(emptyDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1)(new RefreshAction(this)));
        BaseFragment fragment = (BaseFragment)this;
        FolderDetailView view = (FolderDetailView)this;
        // dirId must have been set through setFolderArgs, or setup stops here with an exception.
        String folderId = this.dirId;
        if(folderId == null) {
            Intrinsics.throwNpe();
        }
        int type = this.folderType;

        this.presenter = new FolderDetailPresenter(fragment, view, folderId, type);
        FolderDetailPresenter currentPresenter = this.presenter;
        if(currentPresenter == null) {
            Intrinsics.throwNpe();
        }

        // The first page is requested only once the presenter exists.
        currentPresenter.reloadPage();
    }

    /**
     * Reloads on every later visibility; it relies on the first-visible setup having created the
     * presenter.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        FolderDetailPresenter currentPresenter = this.presenter;
        if(currentPresenter == null) {
            Intrinsics.throwNpe();
        }

        currentPresenter.reloadPage();
    }

    @Override
    public void onRefresh() {
        FolderDetailPresenter currentPresenter = this.presenter;
        if(currentPresenter == null) {
            Intrinsics.throwNpe();
        }

        currentPresenter.pullRefresh();
    }

    /**
     * After a delete it leaves manage mode, which also clears the selection, and broadcasts event
     * type 2.
     */
    @Override
    public void onDeleteSuccess() {
        this.showMessage(host.getResources().getString(R.string.art_deteled));
        this.setManageMode(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainTuluFolderEvent(2));
    }

    /**
     * Any state other than LOAD_MORE replaces the list; LOAD_MORE appends, so 20 loaded items plus
     * a 10-item page gives 30 rows.
     */
    @Override
    public void onDataLoaded(List<? extends ArtItemInfo> items, boolean hasMore, LoadState state) {

        // Only a pull refresh turned the spinner on, so only that state turns it off.
        if(state != LoadState.LOAD_MORE) {
            if(state == LoadState.PULL_REFRESH) {
                ((PullRefreshLayout)this.findView(R.id.pullRefreshLayout)).setRefreshing(false);
            }

            // Posts type 4 when the page has items, and type 3 when it is null or empty.
            if(items != null && items.size() > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MainTuluFolderEvent(4));
            }
            else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MainTuluFolderEvent(3));
            }

            // A null page keeps the current items, but setNewData still runs with the shared list.
            if(items != null) {
                this.items.clear();
                this.items.addAll(items);
            }
            ArtItemAdapter adapter = this.adapter;
            if (adapter==null)
                Intrinsics.throwNpe();
            adapter.setNewData((List)this.items);
        }
        else if(items != null) {
            this.items.addAll(items);
            ArtItemAdapter currentAdapter = this.adapter;
            if(currentAdapter == null) {
                Intrinsics.throwNpe();
            }

            currentAdapter.notifyDataSetChanged();
        }

        // hasMore decides whether the footer can ask for another page (loadMoreComplete) or shows
        // the end (loadMoreEnd).
        if(hasMore) {
            ArtItemAdapter currentAdapter = this.adapter;
            if(currentAdapter != null) {
                currentAdapter.loadMoreComplete();
            }
        } else {
            ArtItemAdapter currentAdapter = this.adapter;
            if(currentAdapter != null) {
                currentAdapter.loadMoreEnd();
            }
        }

    }

    /**
     * Triggered by the adapter's load-more footer; the presenter is expected to answer through
     * onDataLoaded with LOAD_MORE.
     */
    @Override
    public void onLoadMoreRequested() {
        FolderDetailPresenter currentPresenter = this.presenter;
        if(currentPresenter == null) {
            Intrinsics.throwNpe();
        }

        currentPresenter.loadMore();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach; registering the same subscriber twice makes
        // EventBus throw.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwNpe();
        }
        return inflater.inflate(R.layout.fragment_folder_detail, container, false);
    }

    @Override
    public void onDetach(){
        // Unregisters before super.onDetach so no event reaches a detached fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, findView would return
        // stale views after the view is recreated.
        clearViewCache();
    }

    public void clearViewCache(){
        if (viewCache!=null)
            viewCache.clear();
    }

    public final ShareMessageInfo getShareInfo(){
        return shareInfo;
    }

    public final boolean isManageMode() {
        return this.manageMode;
    }

    public final MainTuluMoveFolderFragment getMoveFolderFragment() {
        return this.moveFolderFragment;
    }

    public final ArrayList<FolderInfo> getDirList() {
        return this.dirList;
    }

    /**
     * Holds the codes captured by the last bulk-delete click, or null before the first one.
     */
    public final List<String> getSelectedCodes() {
        return this.selectedCodes;
    }

    public final FolderDetailPresenter getFolderPresenter() {
        return this.presenter;
    }

    /**
     * Null until onFirstUserVisible has run.
     */
    public final ArtItemAdapter getAdapter() {
        return this.adapter;
    }

}
