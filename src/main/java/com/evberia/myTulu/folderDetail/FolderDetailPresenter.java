/*
 * Drives a folder's item list. A PagedLoader built in the constructor calls back onStateChanged to
 * fetch one page of the folder's items. The network result flows through LoadSuccessAction into
 * onAuctionsLoaded, which completes the load on the pager, and onDataLoaded, the LoadListener
 * callback, forwards loaded data to the view. Refresh, pull-refresh and load-more only restart the
 * pager in the matching mode. Deletion is a separate request whose outcome reaches the view
 * through DeleteSuccessAction or DeleteErrorAction.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;
import rx.functions.Action1;

public final class FolderDetailPresenter implements LoadListener<List<? extends ArtItemInfo>> {
	private final BaseFragment baseFragment;

	private final FolderDetailView detailView;

	/**
	 * Folder id kept as text; onStateChanged parses it with Integer.valueOf on every load, so a
	 * non-numeric id throws NumberFormatException before any request is made.
	 */
	private String dirid;

	/**
	 * Sent as the second argument of dirAuctions on every page request, alongside the page number
	 * supplied by the pager.
	 */
	private int pageNum;

	private PagedLoader<List<ArtItemInfo>> pager;

	public final PagedLoader<List<ArtItemInfo>> getPager() {
		return this.pager;
	}

	@Override
	public void onStateChanged(int page, LoadState loadMode, Object loadArg) {
		HttpService service = ApiClient.getService();
		Integer dirId = Integer.valueOf(this.dirid);
		Intrinsics.checkExpressionValueIsNotNull(dirId, "Integer.valueOf(dirid)");
		rx.Observable observable = service.dirAuctions(dirId, this.pageNum, page).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) (new ShowLoadingIfInitAction(this, loadMode))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		LoadSuccessAction onSuccess;
		onSuccess = new LoadSuccessAction(this, loadMode);
		LoadErrorAction onError;
		onError = new LoadErrorAction(this);
		observable.subscribe((Action1) onSuccess, (Action1) onError);
	}

	public final void onAuctionsLoaded(MyTuluDirsInfo response, LoadState loadMode) {
		Intrinsics.checkParameterIsNotNull(response, "response");
		PagedLoader<List<ArtItemInfo>> pager = this.pager;
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		// A morePage of exactly 1 means another page exists; any other value marks this page as
		// the last.
		pager.completeLoad(response.getDataList(), response.getMorePage() == 1);
		// Share info is passed to the view on every successful page, not only the first.
		this.detailView.setShareInfo(response.getShareInfo());
	}

	/**
	 * Accepts a single code or a comma-separated list. The loading indicator shows on subscribe.
	 * Unlike page loads, which stop at detach, this subscription lives until the fragment is
	 * destroyed.
	 */
	public void deleteCollection(String artcode) {
		Intrinsics.checkParameterIsNotNull(artcode, "artcode");
		rx.Observable<BaseModelImpl> observable = ApiClient.getService().delCollection(artcode).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) (new ShowLoadingAction(this))).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		BaseFragment fragment = this.baseFragment;
		if (fragment == null) {
			Intrinsics.throwNpe();
		}
		observable.compose((rx.Observable.Transformer) fragment.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) (new DeleteSuccessAction(this)), (Action1) (new DeleteErrorAction(this)));
	}

	@Override
	public void onDataLoaded(List<? extends ArtItemInfo> data, boolean hasMore, LoadState loadMode, Object loadArg1, Object loadArg2) {
		detailView.onDataLoaded(data, hasMore, loadMode);
	}

	/**
	 * reloadPage and refresh behave identically: both restart the pager through startInit.
	 */
	public void reloadPage() {
		PagedLoader<List<ArtItemInfo>> pager = this.pager;
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		pager.startInit();
	}

	public void refresh() {
		PagedLoader<List<ArtItemInfo>> pager = this.pager;
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		pager.startInit();
	}

	public void pullRefresh() {
		PagedLoader<List<ArtItemInfo>> pager = this.pager;
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		pager.startPullRefresh();
	}

	public void loadMore() {
		PagedLoader<List<ArtItemInfo>> pager = this.pager;
		if (pager == null) {
			Intrinsics.throwNpe();
		}

		pager.startLoadMore();
	}

	public final BaseFragment getFragment() {
		return this.baseFragment;
	}

	public final FolderDetailView getDetailView() {
		return this.detailView;
	}

	public FolderDetailPresenter(BaseFragment baseFragment, FolderDetailView detailView, String dirid, int pageNum) {
		Intrinsics.checkParameterIsNotNull(baseFragment, "baseFragment");
		Intrinsics.checkParameterIsNotNull(detailView, "detailView");
		Intrinsics.checkParameterIsNotNull(dirid, "dirid");
		this.baseFragment=baseFragment;
		this.detailView=detailView;
		this.dirid=dirid;
		this.pageNum=pageNum;
		// The pager reports back to this presenter through its LoadListener methods, so it must be
		// built before any load method runs.
		this.pager = new PagedLoader<List<ArtItemInfo>>(1, (LoadListener) this);
	}
}
