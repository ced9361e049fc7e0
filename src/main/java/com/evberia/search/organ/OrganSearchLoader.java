/*
 * Runs organization searches by keyword, in two ways. For paged searches, searchByKeyword stores
 * the keyword and starts an initial load on the PagedLoader, and onStateChanged sends the company
 * search request. That request's per-request handlers feed the PagedLoader, and delivered pages
 * reach onDataLoaded and then the result view. Association lookups from fetchAssociations bypass
 * the PagedLoader and the loading display, go straight to showResults, and have their failures
 * ignored.
 */
package com.evberia.search.organ;

import com.evberia.net.ApiClient;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;
import com.evberia.model.entity.OrganItemInfo;
import com.evberia.model.entity.SearchOrganListInfo;
import com.evberia.search.SearchPresenter;
import com.evberia.ui.base.BaseFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class OrganSearchLoader implements LoadListener<List<? extends OrganItemInfo>> {
    @Override
    public void onStateChanged(int page, LoadState status, Object extra) {
        // The request reads the keyword field as it stands when the state change arrives.
        // subscribeOn(io) moves the call off the main thread, while the later
        // subscribeOn(mainThread) runs the doOnSubscribe loading step on the main thread. The
        // fragment binding drops callbacks after DESTROY.
        ApiClient.getService().companySearch(keyword)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new OrganSearchShowLoading(this, status)).subscribeOn(AndroidSchedulers.mainThread())
                .compose( baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new OrganSearchSuccessHandler<SearchOrganListInfo> (this, status),  new OrganSearchErrorHandler<Throwable>(this));

    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
        PagedLoader loader = this.listLoader;
        loader.startInit();
    }

    @Override
    public void onDataLoaded(List<? extends OrganItemInfo> organs, boolean hasMore, LoadState status, Object extra, Object tag ) {
        OrganResultView view = this.resultView;
        if (this.resultView != null) {
            String currentKeyword = this.keyword;
            view.showPagedResults(organs, hasMore, status, currentKeyword);
        }

    }

    public final BaseFragment getBaseFragment() {
        return this.baseFragment;
    }

    public final PagedLoader<List<OrganItemInfo>> getListLoader() {
        return this.listLoader;
    }

    /**
     * The success handler captures these keywords, so results are shown with the text that
     * produced them even if the stored keyword changes in the meantime. Errors go to
     * NoOpErrorHandler and are discarded.
     */
    public void fetchAssociations(String keywords) {
        ApiClient.getService().companyAssociation(keywords)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .compose( baseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new OrganAssociationSuccessHandler<SearchOrganListInfo>(this, keywords), NoOpErrorHandler.INSTANCE  );
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final SearchPresenter getSearchPresenter() {
        return this.searchPresenter;
    }

    private  OrganResultView resultView;
    private String keyword;
    private  BaseFragment baseFragment;
    private  PagedLoader<List<OrganItemInfo>> listLoader;
    private  SearchPresenter searchPresenter;

    public final OrganResultView getResultView() {
        return this.resultView;
    }

    public OrganSearchLoader(BaseFragment baseFragment, OrganResultView resultView,  SearchPresenter searchDefaultPresenter) {
        this.resultView = resultView;
        this.baseFragment = baseFragment;
        this.searchPresenter = searchDefaultPresenter;
        this.listLoader = new PagedLoader<List<OrganItemInfo>>(1, (LoadListener) this);
    }

}
