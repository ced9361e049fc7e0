package com.evberia.login;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Each request runs on an rx scheduler, shows loading on the main thread when subscribed, stops
 * when the activity is destroyed, and delivers results on the main thread.
 */
public final class LoginPresenter {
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
     * Sends the login source and the parsed third-party data to ask whether this is a first login.
     */
    public void checkFirstLogin(int loginSource, String thirdData) {
        ApiClient.getService()
                .isFirstLogin(loginSource, thirdData)
                        .b(rx.f.a_2.c())
                        .a((rx.b.a_2) (new ShowLoadingFirstLoginAction(this)))
                        .b(rx.android.b.a_2.a())
                        .a((rx.p) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .a(rx.android.b.a_2.a())
                        .a((rx.b.b_2) (new FirstLoginSuccessAction(this)), (rx.b.b_2) (new FirstLoginErrorAction(this)));
    }

    /**
     * Request an SMS code. The three ints are passed through unchanged.
     */
    public void requestMobileCode(int type, String tel, int firstOption, int secondOption) {
        ApiClient.getService()
                .sendMobileCode(type, tel, firstOption, secondOption)
                        .b(rx.f.a_2.c())
                        .a((rx.b.a_2) (new ShowLoadingMobileCodeAction(this)))
                        .b(rx.android.b.a_2.a())
                        .a((rx.p) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .a(rx.android.b.a_2.a())
                        .a((rx.b.b_2) (new MobileCodeSuccessAction(this)), (rx.b.b_2) (new MobileCodeErrorAction(this)));
    }

    public void loginWithMobile(String tel, String code) {
        ApiClient.getService()
                .mobileLogin(tel, code)
                        .b(rx.f.a_2.c())
                        .a((rx.b.a_2) (new ShowLoadingMobileLoginAction(this)))
                        .b(rx.android.b.a_2.a())
                        .a((rx.p) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .a(rx.android.b.a_2.a())
                        .a((rx.b.b_2) (new MobileLoginSuccessAction(this)), (rx.b.b_2) (new MobileLoginErrorAction(this)));
    }

    public final LoginView getDetailView() {
        return this.detailView;
    }

    /**
     * Requests a voice code. Errors go to the shared handler, and the dialog is not hidden here.
     */
    public void requestSoundCode(int type, String tel) {
        ApiClient.getService()
                .sendSoundCode(type, tel)
                        .b(rx.f.a_2.c())
                        .a((rx.b.a_2) (new LoadingStartAction(this)))
                        .b(rx.android.b.a_2.a())
                        .a((rx.p) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .a(rx.android.b.a_2.a())
                        .a((rx.b.b_2) (new BindResponseHandler(this)), (rx.b.b_2) (new BindErrorHandler(this)));
    }

    /**
     * Logs in with account and password. Errors skip hideLoading, which is left to the base error
     * handler.
     */
    public void loginWithPassport(String account, String passwd) {
        ApiClient.getService()
                .passportLogin(account, passwd)
                        .b(rx.f.a_2.c())
                        .a((rx.b.a_2) (new ShowLoadingPassportAction(this)))
                        .b(rx.android.b.a_2.a())
                        .a((rx.p) this.baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                        .a(rx.android.b.a_2.a())
                        .a((rx.b.b_2) (new PassportLoginSuccessAction(this)), (rx.b.b_2) (new PassportLoginErrorAction(this)));
    }
}
