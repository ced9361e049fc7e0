/*
 * Sends the login screen's network requests and routes each reply back to the view. Every request
 * method builds the same RxJava chain on ApiClient's service: the call runs on the io scheduler,
 * the loading action runs at subscription, the subscription ends when the activity is destroyed,
 * and results arrive on the main thread. Success and error go to small Action1 classes holding
 * this presenter, which reach the view through getDetailView and failures through getBaseActivity.
 */
package com.evberia.login;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

public final class LoginPresenter {
    /**
     * Supplies the DESTROY lifecycle binding for each chain and, to the error actions, the
     * presenter whose handleError receives failures.
     */
    private final BaseActivity baseActivity;
    private final LoginView detailView;

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public LoginPresenter(BaseActivity baseActivity, LoginView detailView) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    /**
     * loginSource and thirdData come from LoginHandler: the source is 1 or 2 as
     * ThirdPartyLoginListener sets it, and thirdData is the auth JSON stored as the invite code.
     */
    public void checkFirstLogin(int loginSource, String thirdData) {
        // With two subscribeOn calls, RxJava 1 runs the source on the one nearest it, io, while
        // doOnSubscribe runs on the later mainThread scheduler, so showLoading touches the view on
        // the UI thread.
        ApiClient.getService()
                .isFirstLogin(loginSource, thirdData)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .doOnSubscribe((rx.functions.Action0) (new ShowLoadingFirstLoginAction(this)))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((rx.functions.Action1) (new FirstLoginSuccessAction(this)), (rx.functions.Action1) (new FirstLoginErrorAction(this)));
    }

    /**
     * type and both options pass to sendMobileCode unchanged; MobileCodeAction calls with 1, 0 and
     * 0.
     */
    public void requestMobileCode(int type, String tel, int firstOption, int secondOption) {
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so neither callback
        // reaches a destroyed view; observeOn then delivers both callbacks on the main thread.
        ApiClient.getService()
                .sendMobileCode(type, tel, firstOption, secondOption)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .doOnSubscribe((rx.functions.Action0) (new ShowLoadingMobileCodeAction(this)))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((rx.functions.Action1) (new MobileCodeSuccessAction(this)), (rx.functions.Action1) (new MobileCodeErrorAction(this)));
    }

    /**
     * Reached from SubmitLoginAction with the typed phone and code, and from accountLogin with
     * values taken from a map.
     */
    public void loginWithMobile(String tel, String code) {
        ApiClient.getService()
                .mobileLogin(tel, code)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .doOnSubscribe((rx.functions.Action0) (new ShowLoadingMobileLoginAction(this)))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((rx.functions.Action1) (new MobileLoginSuccessAction(this)), (rx.functions.Action1) (new MobileLoginErrorAction(this)));
    }

    public final LoginView getDetailView() {
        return this.detailView;
    }

    /**
     * Same chain layout as the other requests, with LoadingStartAction, BindResponseHandler and
     * BindErrorHandler as its callbacks.
     */
    public void requestSoundCode(int type, String tel) {
        ApiClient.getService()
                .sendSoundCode(type, tel)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .doOnSubscribe((rx.functions.Action0) (new LoadingStartAction(this)))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((rx.functions.Action1) (new BindResponseHandler(this)), (rx.functions.Action1) (new BindErrorHandler(this)));
    }

    public void loginWithPassport(String account, String passwd) {
        ApiClient.getService()
                .passportLogin(account, passwd)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .doOnSubscribe((rx.functions.Action0) (new ShowLoadingPassportAction(this)))
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((rx.functions.Action1) (new PassportLoginSuccessAction(this)), (rx.functions.Action1) (new PassportLoginErrorAction(this)));
    }

    /**
     * Logs in with the tel and code collected by LoginParamsBuilder. mobileLogin sends only those
     * two, so the switch flag and the login type go no further.
     */
    public void accountLogin(java.util.Map<String, String> params, boolean isSwitch, int loginType) {
        // Map.get returns null for a missing key, so params without tel or code sends null to
        // mobileLogin.
        loginWithMobile(params.get("tel"), params.get("code"));
    }
}
