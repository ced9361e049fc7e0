package com.evberia.center;

import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;

/**
 * Runs account requests and reports results to the view. Each request runs on a background
 * scheduler, shows loading when subscribed, then delivers on the Android main thread and is cut
 * off when the activity is destroyed.
 */
public final class AccountPresenter {
    private final BaseActivity baseActivity;
    private final AccountView detailView;

    public AccountPresenter(BaseActivity baseActivity, AccountView detailView) {
        a.c.b.d.b(baseActivity, "baseActivity");
        a.c.b.d.b(detailView, "detailView");
        this.baseActivity = baseActivity;
        this.detailView = detailView;
    }

    public final BaseActivity getBaseActivity() {
        return this.baseActivity;
    }

    public final AccountView getDetailView() {
        return this.detailView;
    }

    /**
     * Loading is shown from the subscribe step, so it runs on the subscribing thread, and
     * hideLoading only runs on success; errors go to the activity presenter.
     */
    public void sendSoundCode2(int type, String tel) {
        a.c.b.d.b(tel, "tel");
        ApiClient.getService().sendSoundCode(type, tel).b(rx.f.a_2.c()).a(new SendSoundCodeLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new SendSoundCodeSuccessAction(this), new SendSoundCodeErrorAction(this));
    }

    /**
     * The type value selects the code purpose; callers shown pass 3 to send and 4 from the dialog,
     * with snsId 0.
     */
    public void sendMobileCode2(int type, String tel, int snsId, int id) {
        a.c.b.d.b(tel, "tel");
        ApiClient.getService().sendMobileCode(type, tel, snsId, id).b(rx.f.a_2.c()).a(new SendMobileCodeLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new SendMobileCodeSuccessAction(this), new SendMobileCodeErrorAction(this));
    }

    public void submitRemark(String code, String mobile) {
        a.c.b.d.b(code, "code");
        a.c.b.d.b(mobile, "mobile");
        ApiClient.getService().remark(code, mobile).b(rx.f.a_2.c()).a(new RemarkLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new RemarkSuccessAction(this), new RemarkErrorAction(this));
    }

    /**
     * The uid is passed as a string; callers convert the numeric user id with String.valueOf.
     */
    public void bindMobile2(String mobile, String smscode, String uid) {
        a.c.b.d.b(mobile, "mobile");
        a.c.b.d.b(smscode, "smscode");
        a.c.b.d.b(uid, "uid");
        ApiClient.getService().bindMobile(mobile, smscode, uid).b(rx.f.a_2.c()).a(new BindMobileLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new BindMobileSuccessAction(this), new BindMobileErrorAction(this));
    }

    /**
     * Both password values go unchanged to the server, which does any matching check.
     */
    public void changePassword(String newPasswd, String newPasswd2) {
        a.c.b.d.b(newPasswd, "newPasswd");
        a.c.b.d.b(newPasswd2, "newPasswd2");
        ApiClient.getService().setPin(newPasswd, newPasswd2).b(rx.f.a_2.c()).a(new ChangePasswordLoadingAction(this)).b(rx.android.b.a_2.a()).a((rx.p) this.baseActivity.a(com.trello.rxlifecycle.android.a_2.DESTROY)).a(rx.android.b.a_2.a()).a(new ChangePasswordSuccessAction(this), new ChangePasswordErrorAction(this));
    }
}
