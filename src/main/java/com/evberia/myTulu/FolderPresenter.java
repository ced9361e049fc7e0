package com.evberia.myTulu;

import com.evberia.net.ApiClient;
import com.evberia.net.HttpService;
import com.evberia.ui.base.BaseDialogFragment;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Creates and renames folders, showing loading on subscribe and reporting results to the edit
 * view.
 */
public final class FolderPresenter {
    private final BaseDialogFragment baseFragment;
    private final FolderEditView detailView;

    public final BaseDialogFragment getBaseFragment() {
        return this.baseFragment;
    }

    public void createFolder(String folderName) {
        // Loading is shown on subscribe; the request is bound to the dialog until it detaches
        ApiClient.getService().createDir(folderName).b(rx.f.a_2.c()).a((Action0) new CreateFolderStartAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).a(rx.android.b.a_2.a()).a((Action1) new CreateFolderSuccessAction(this), (Action1) new CreateFolderErrorAction(this));
    }

    /**
     * Integer.valueOf throws on a null or non-numeric id before the request is built.
     */
    public void editFolder(String folderName, String dirId) {
        HttpService service = ApiClient.getService();
        Integer dirIdValue = Integer.valueOf(dirId);
        // Name and id are kept in the success action because the response does not carry them
        // back.
        service.editDir(dirIdValue, folderName).b(rx.f.a_2.c()).a((Action0) new EditFolderStartAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseFragment.bindUntilEvent(FragmentEvent.DETACH)).a(rx.android.b.a_2.a()).a((Action1) new EditFolderSuccessAction(this, folderName, dirId), (Action1) new EditFolderErrorAction(this));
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
