/*
 * Runs folder create and rename requests for a BaseDialogFragment and reports the results to a
 * FolderEditView. Each request shows loading through a start action on subscribe, makes the HTTP
 * call on the io scheduler and is unsubscribed when the fragment detaches. Results arrive on the
 * main thread. A success action hides loading and notifies the view, and an error action passes
 * the failure to the fragment's presenter.
 */
package com.evberia.myTulu;

import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseDialogFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public final class FolderPresenter {
    private final BaseDialogFragment baseFragment;
    private final FolderEditView detailView;

    public final BaseDialogFragment getBaseFragment() {
        return this.baseFragment;
    }

    /**
     * The first subscribeOn puts the createDir call on io, and the later subscribeOn(mainThread)
     * makes the doOnSubscribe hook, and so showLoading, run on the main thread.
     */
    public void createFolder(String folderName) {
        // Loading is shown on subscribe; the request is bound to the dialog until it detaches
        ApiClient.getService().createDir(folderName).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new CreateFolderStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new CreateFolderSuccessAction(this), (Action1) new CreateFolderErrorAction(this));
    }

    public void editFolder(String folderName, String dirId) {
        HttpService service = ApiClient.getService();
        // dirId must be a decimal integer string, or Integer.valueOf throws NumberFormatException
        // before any loading or request starts.
        Integer dirIdValue = Integer.valueOf(dirId);
        // The new name and the original dirId string go to the success action, which reports them
        // to the view.
        service.editDir(dirIdValue, folderName).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new EditFolderStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new EditFolderSuccessAction(this, folderName, dirId), (Action1) new EditFolderErrorAction(this));
    }

    public final FolderEditView getDetailView() {
        return this.detailView;
    }

    public FolderPresenter(BaseDialogFragment baseFragment, FolderEditView detailView) {
        super();
        this.baseFragment = baseFragment;
        this.detailView = detailView;
    }
}
