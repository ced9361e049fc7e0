/*
 * Drives the discovery page, with a PagedLoader holding the paging state and this presenter
 * registered as its LoadListener. onStateChanged fetches one page from the API. handleDetail
 * pushes banners and agencies to the view and completes the loader with the news list.
 * onDataLoaded then passes the loaded news to the view. The reset, load and loadMore methods only
 * start the loader.
 */
package com.evberia.find;

import com.evberia.model.entity.FindDetailInfo;
import com.evberia.model.entity.NewsItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.LoadListener;
import com.evberia.utils.LoadState;
import com.evberia.utils.PagedLoader;

import java.util.List;

import rx.Observable.Transformer;

public final class FindPresenter implements LoadListener {
    private FindView view;

    public final FindView getView() {
        return view;
    }

    private BaseFragment fragment;
    private PagedLoader<List<NewsItemInfo>> newsLoader;

    @Override
    public void onStateChanged(int page, LoadState loadType, Object parameter) {
        // The network call subscribes on io, while the later subscribeOn makes the doOnSubscribe
        // loading step run on the main thread. Results are observed on the main thread and dropped
        // once the fragment reaches DESTROY.
        ApiClient.getService().discoveredIndex(page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new ShowInitLoadingAction(this, loadType))//loading预处理
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose((Transformer) fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FindDetailSuccessAction(this, loadType), new FindErrorAction(this));
    }


    //获取详细的发现信息
    public final void handleDetail(FindDetailInfo detailInfo, LoadState loadType) {
//初始化加载或者刷新加载时，将数据分别加载显示
        if (loadType != LoadState.LOAD_MORE) {
            // Null lists are skipped, so the view is not called for that section and keeps what it
            // showed.
            if (detailInfo.getBannerList() != null) {
                view.showBanners(detailInfo.getBannerList());
            }
            if (detailInfo.getAgencyList() != null) {
                view.showAgencies(detailInfo.getAgencyList());
            }
        }
        // morePage == 1 means further pages exist
        newsLoader.completeLoad(detailInfo.getNewsList(), detailInfo.getMorePage() == 1);
    }

    @Override
    public void onDataLoaded(List list, boolean more, LoadState loadType, Object first, Object last) {
        // A null view turns this callback into a no-op.
        if (view != null) {
            view.showNews(list,more,loadType);
        }
    }

    public FindPresenter(BaseFragment baseFragment, FindView findView) {
        fragment = baseFragment;
        view = findView;
        // The loader gets this presenter as its LoadListener, so page requests and results come
        // back through onStateChanged and onDataLoaded.
        newsLoader = new PagedLoader<List<NewsItemInfo>>(1, (LoadListener) this);
    }

    public final BaseFragment getFragment() {
        return fragment;
    }

    public final PagedLoader<List<NewsItemInfo>> getNewsLoader() {
        return newsLoader;
    }//获取数据时的装载者

    /**
     * Restarts loading from the initial state through the loader's startInit.
     */
    public void resetNews() {
        newsLoader.startInit();
    }

    public void clearNews() {
        newsLoader.startInit();
    }

    public void loadNews() {
        newsLoader.startPullRefresh();
    }

    public void loadMoreNews() {
        newsLoader.startLoadMore();
    }
}
