/*
 * Runs the account actions: voice code, SMS code, remark, phone binding and PIN setting. Each
 * method issues one service request and routes its outcome to the AccountView. Every request uses
 * the same chain. It subscribes on the IO scheduler and shows loading on the main thread at
 * subscription. The stream ends when the BaseActivity reaches DESTROY. Results arrive on the main
 * thread at an action object that holds this presenter. Success actions hide loading and call one
 * view callback. Error actions pass the throwable to the activity's own presenter.
 */
package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountPresenter {
    /**
     * Provides the lifecycle binding for every request and, through getPresenter(), the shared
     * error handler the error actions use.
     */
    private final BaseActivity baseActivity;
    private final AccountView detailView;

    /**
     * Both arguments must be non-null; the Kotlin check throws at construction otherwise, so the
     * getters never return null for instances built here.
     */
    public AccountPresenter(BaseActivity baseActivity, AccountView detailView) {
        Intrinsics.checkParameterIsNotNull(baseActivity, "baseActivity");
        Intrinsics.checkParameterIsNotNull(detailView, "detailView");
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final AccountView getDetailView() {
        return this.detailView;
    }

    public void sendSoundCode2(int type, String tel) {
        Intrinsics.checkParameterIsNotNull(tel, "tel");
        // The first subscribeOn puts the request itself on the IO thread. The later mainThread
        // subscribeOn only decides where doOnSubscribe runs, so showLoading touches the view on
        // the UI thread. bindUntilEvent ends the stream at DESTROY, so neither callback reaches a
        // destroyed activity.
        ApiClient.getService().sendSoundCode(type, tel).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new SendSoundCodeLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SendSoundCodeSuccessAction(this), new SendSoundCodeErrorAction(this));
    }

    /**
     * type selects the kind of code: the modify-phone send button passes 3 and its dialog passes
     * 4. snsId and id are forwarded unchanged; both of those callers pass snsId 0.
     */
    public void sendMobileCode2(int type, String tel, int snsId, int id) {
        Intrinsics.checkParameterIsNotNull(tel, "tel");
        ApiClient.getService().sendMobileCode(type, tel, snsId, id).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new SendMobileCodeLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SendMobileCodeSuccessAction(this), new SendMobileCodeErrorAction(this));
    }

    public void submitRemark(String code, String mobile) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        ApiClient.getService().remark(code, mobile).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new RemarkLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RemarkSuccessAction(this), new RemarkErrorAction(this));
    }

    /**
     * uid travels as text; the modify-phone submit action converts the activity's int uid with
     * String.valueOf before calling.
     */
    public void bindMobile2(String mobile, String smscode, String uid) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(smscode, "smscode");
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        ApiClient.getService().bindMobile(mobile, smscode, uid).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new BindMobileLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BindMobileSuccessAction(this), new BindMobileErrorAction(this));
    }

    /**
     * Both values go straight to setPin; this method does not compare them, and success ends in
     * onPinChanged with no payload.
     */
    public void changePassword(String newPasswd, String newPasswd2) {
        Intrinsics.checkParameterIsNotNull(newPasswd, "newPasswd");
        Intrinsics.checkParameterIsNotNull(newPasswd2, "newPasswd2");
        ApiClient.getService().setPin(newPasswd, newPasswd2).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ChangePasswordLoadingAction(this)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ChangePasswordSuccessAction(this), new ChangePasswordErrorAction(this));
    }
}
