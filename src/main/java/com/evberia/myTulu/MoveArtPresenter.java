/*
 * Moves art items into a folder for a BaseDialogFragment and reports to a MoveFolderView. Loading
 * is shown on subscribe on the main thread, and the call runs on io and is unsubscribed on detach.
 * The result comes back on the main thread to a success action, which hides loading and calls
 * onItemRemoved, or to an error action, which passes the failure to the fragment's presenter.
 */
package com.evberia.myTulu;

import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseDialogFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public final class MoveArtPresenter {
    private final BaseDialogFragment baseFragment;
    private final MoveFolderView detailView;

    public final BaseDialogFragment getBaseFragment() {
        return this.baseFragment;
    }

    public void moveToDir(String artcode, String dirid) {
        HttpService service = ApiClient.getService();
        // dirid must parse as an integer, or NumberFormatException is thrown here before loading
        // is shown.
        Integer dirIdValue = Integer.valueOf(dirid);
        // Loading is shown on subscribe; the request is bound to the dialog until it detaches
        service.moveToDir(artcode, dirIdValue).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new MoveArtStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new MoveArtSuccessAction(this), (Action1) new MoveArtErrorAction(this));
    }

    public final MoveFolderView getDetailView() {
        return this.detailView;
    }

    public MoveArtPresenter(BaseDialogFragment baseFragment, MoveFolderView detailView) {
        super();
        this.baseFragment = baseFragment;
        this.detailView = detailView;
    }
}
