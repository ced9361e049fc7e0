/*
 * Rx callback for a CenterInfoActivity click. It opens the phone verification screen with the
 * current user's mobile number, type 1 and uid, using the application context from
 * CenterInfoActivity.getApp. In VerifyPhoneActivity, type 1 picks the modify_phone title, and
 * onRemarkSaved then opens the modify-phone screen.
 */
package com.evberia.center;

import android.content.Context;

import com.evberia.app.MyApp;
import com.evberia.model.entity.LoginInfo;
import com.evberia.utils.ActivityNavigator;
import kotlin.jvm.internal.Intrinsics;

final class MobileVerifyAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onVerifyMobile(Void v) {
        MyApp app = CenterInfoActivity.getApp(this.activity);
        Intrinsics.checkExpressionValueIsNotNull(app, "appContext");
        Context context = (Context) app;
        LoginInfo.UserInfoBean userInfo = this.activity.getUserInfo();
        if (userInfo == null) {
            Intrinsics.throwNpe();
        }

        String mobile = userInfo.getMobile();
        // A missing user or mobile number throws a NullPointerException before any navigation
        // starts.
        if (mobile == null) {
            Intrinsics.throwNpe();
        }

        // User info is read again for the uid and null-checked again; it comes from the same
        // getter.
        LoginInfo.UserInfoBean currentUserInfo = this.activity.getUserInfo();
        if (currentUserInfo == null) {
            Intrinsics.throwNpe();
        }

        ActivityNavigator.openVerifyPhone(context, mobile, 1, currentUserInfo.getUid());
    }

    @Override
    public void call(Object value) {
        onVerifyMobile((Void) value);
    }

    MobileVerifyAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}
