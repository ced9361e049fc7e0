/*
 * Runs the three search requests for one tab: the index, the history and the history clear. Each
 * runs on the io scheduler, delivers on the main thread and is bound to the fragment's DESTROY
 * event, so results stop once the fragment is destroyed. Results and errors go to small callback
 * classes that reach the view or the fragment through this presenter's getters.
 */
package com.evberia.search;

import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.SearchArtStatusInfo;
import com.evberia.model.entity.SearchDefaultInfo;
import com.evberia.model.entity.SearchHistoryInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import lombok.Getter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SearchPresenter {
	@Getter
	private SearchView view;
	@Getter
	private BaseFragment fragment;
	@Getter
	private SearchArtStatusInfo artStatus;
	/**
	 * Passed as the type argument of every request this presenter makes.
	 */
	@Getter
	private int searchType;

	public SearchPresenter(BaseFragment baseFragment, SearchView view, int searchType) {
		this.view = view;
		this.fragment = baseFragment;
		this.searchType = searchType;
	}

	public void loadSearchIndex() {
		// The later subscribeOn(mainThread) makes SearchIndexStartAction, and so showLoading, run
		// on the main thread, while the earlier subscribeOn(io) keeps the network call itself on
		// io.
		Observable<SearchDefaultInfo> o = ApiClient.getService().searchIndex(this.searchType).subscribeOn(Schedulers.io()).doOnSubscribe((Action0)(new SearchIndexStartAction(this))).subscribeOn(AndroidSchedulers.mainThread());
		BaseFragment fragment = this.fragment;

		o.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new DefaultInfoSubscriber(this)), (Action1)(new FragmentErrorSubscriber(this)));

	}

	public final void loadHistory() {
		// This request has no start action, so loading the history shows no loading indicator;
		// errors go to HistoryErrorSubscriber.
		Observable<SearchHistoryInfo> o = ApiClient.getService().searchHistory(this.searchType).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
		BaseFragment fragment = this.fragment;

		o.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new HistoryInfoSubscriber(this)), (Action1)(new HistoryErrorSubscriber(this)));
	}

	public final void clearHistory() {
		Observable<BaseModelImpl> o = ApiClient.getService().searchEmptySearchHistory(this.searchType).subscribeOn(Schedulers.io()).doOnSubscribe((Action0)(new ClearHistoryStartAction(this))).subscribeOn(AndroidSchedulers.mainThread());

		BaseFragment fragment = this.fragment;

		// Success hides the loading indicator and empties the view's history; failure goes to the
		// handleError of the fragment's presenter.
		o.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new ClearHistorySuccess(this)), (Action1)(new ClearHistoryError(this)));
	}

}
