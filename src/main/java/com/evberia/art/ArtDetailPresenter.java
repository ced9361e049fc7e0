/*
 * Loads art detail records for a detail list view and hands them to the view on the main thread.
 * The two-argument constructor reads them from the app's in-memory data store. The three-argument
 * constructor fetches them from the network by art code. Both pipelines are bound to the hosting
 * activity, so they stop delivering once it reaches DESTROY. DetailListCallback reaches the view
 * through getDetailView to show the cached results.
 */
package com.evberia.art;

import kotlin.jvm.internal.Intrinsics;

import com.evberia.app.MyApp;
import com.evberia.auction.ArtDetailListView;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;

import java.util.List;

public final class ArtDetailPresenter {
    private final String artCode;
    private final BaseActivity baseActivity;
    private final ArtDetailListView detailView;
    private final boolean fromCache;

    public ArtDetailPresenter(BaseActivity baseActivity, ArtDetailListView artDetailListView) {
        this(baseActivity, artDetailListView, true, null);
    }

    public ArtDetailPresenter(BaseActivity baseActivity, ArtDetailListView artDetailListView, String artCode) {
        this(baseActivity, artDetailListView, false, artCode);
    }

    public ArtDetailPresenter(BaseActivity baseActivity, ArtDetailListView artDetailListView, boolean fromCache, String artCode) {
        Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
        Intrinsics.checkParameterIsNotNull(artDetailListView, "detailView");
        this.baseActivity = baseActivity;
        this.detailView = artDetailListView;
        this.fromCache = fromCache;
        this.artCode = artCode;
    }

    public void loadArtDetail() {
        if (this.fromCache) {
            List<ArtItemInfo> list = MyApp.getDataStore().getArtList();
            // When the store holds no list, nothing is emitted and the view is left unchanged.
            if (list != null) {
                // Mapping items to their details runs on an io thread, and the resulting list is
                // delivered on the main thread to DetailListCallback.
                rx.Observable.just((Object) list).map(ArtItemToDetailMapper.INSTANCE).subscribeOn(rx.schedulers.Schedulers.io()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DetailListCallback(this), EmptyErrorAction.INSTANCE);
                return;
            }
            return;
        }
        String artCode = this.artCode;
        // On the network path a null code throws here, before any request is built, so the
        // three-argument constructor must receive a non-null code.
        if (artCode == null) {
            Intrinsics.throwNpe();
        }
        // The subscribeOn(mainThread) placed after doOnSubscribe makes ActivateAction run on the
        // main thread, while the earlier io scheduler carries the request itself.
        ApiClient.getService().artDetail(artCode).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ActivateAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new OnlyNetInfoAction(this), new ErrorHandlerAction(this));
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    /**
     * DetailListCallback reads the view through this getter to deliver cached results.
     */
    public final ArtDetailListView getDetailView() {
        return this.detailView;
    }
}
