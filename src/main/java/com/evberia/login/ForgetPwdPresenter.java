/*
 * Runs the two network calls of the password reset screen, sending a mobile code and setting a new
 * password, and routes each reply to a ForgetPwdView. Both calls share one pipeline. The request
 * runs on the io scheduler, a start action shows loading on the main thread, and results arrive on
 * the main thread. The subscription ends when the activity is destroyed. Each call has its own
 * start, success and error classes.
 */
package com.evberia.login;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class ForgetPwdPresenter {

    @NotNull
    private final ForgetPwdView detailView;
    @NotNull
    private final BaseActivity baseActivity;

    public void sendCode(int type, @NotNull String tel, int extra , int extra2) {
        // sendCode's int arguments go to sendMobileCode unchanged; its start, success and error
        // steps are ForgetPwdStartAction, ForgetPwdMessageHandler and ForgetPwdErrorHandler.
        ApiClient.getService().sendMobileCode(type, tel,extra, extra2)
                .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0) (new ForgetPwdStartAction(this)))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new ForgetPwdMessageHandler(this)), (rx.functions.Action1) (new ForgetPwdErrorHandler(this)));
    }

    /**
     * The parameters are newPasswd, mobile, code, in that order.
     */
    public void findPassword(@NotNull String newPasswd, @NotNull String mobile, @NotNull String code) {
        // findPassword uses ForgetPwdProgressStartAction, ForgetPwdLoginInfoHandler and
        // ForgetPwdResetErrorHandler.
        ApiClient.getService().findPassw(newPasswd,mobile, code)
                .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe((rx.functions.Action0) (new ForgetPwdProgressStartAction(this)))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose((rx.Observable.Transformer) this.baseActivity.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1) (new ForgetPwdLoginInfoHandler(this)), (rx.functions.Action1) (new ForgetPwdResetErrorHandler(this)));
    }

    @NotNull
    public final ForgetPwdView getDetailView() {
        return this.detailView;
    }

    @NotNull
    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public ForgetPwdPresenter(@NotNull BaseActivity baseActivity, @NotNull ForgetPwdView detailView) {
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }
}
