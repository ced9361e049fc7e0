/*
 * Sends a new username to the server and routes the outcome to a ChangeUsernameView through
 * separate start, success and error actions.
 */
package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ChangeUsernamePresenter {

    private final BaseActivity baseActivity;
    private final ChangeUsernameView detailView;

    public ChangeUsernamePresenter(BaseActivity baseActivity, ChangeUsernameView detailView) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    public final BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void changeUsername2(String newUsername) {
        // The first subscribeOn keeps the network call on the io scheduler, the second makes the
        // doOnSubscribe start action run on the main thread, and bindUntilEvent drops the
        // subscription once the activity is destroyed.
        ApiClient.getService().changeUsername(newUsername).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((Action0) new ChangeUsernameStartAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Action1) new ChangeUsernameSuccessAction<Object>(this), (Action1) new ChangeUsernameErrorAction(this));
    }

    public final ChangeUsernameView getView() {
        return detailView;
    }

}
