/*
 * Rx callback for the password row of CenterInfoActivity. It picks a route by whether the user
 * already has a password.
 */
package com.evberia.center;

import android.content.Context;

import com.evberia.app.MyApp;
import com.evberia.model.entity.LoginInfo;
import com.evberia.utils.ActivityNavigator;
import kotlin.jvm.internal.Intrinsics;

final class PasswordAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onPasswordClick(Void v) {
        LoginInfo.UserInfoBean userInfo = this.activity.getUserInfo();
        if (userInfo == null) {
            Intrinsics.throwNpe();
        }

        // With hasPasswd 0 the user goes straight to the modify-password screen in mode 3, with no
        // phone check. Mode 3 is the same value VerifyPhoneActivity shows with the setPwd title.
        if (userInfo.getHasPasswd() == 0) {
            MyApp app = CenterInfoActivity.getApp(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(app, "appContext");
            ActivityNavigator.openModifyPwd((Context) app, 3);
        } else {
            // With any other hasPasswd, the user first verifies the phone with type 2.
            // VerifyPhoneActivity.onRemarkSaved then opens the modify-password screen with that
            // same 2.
            MyApp app = CenterInfoActivity.getApp(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(app, "appContext");
            Context context = (Context) app;
            LoginInfo.UserInfoBean mobileInfo = this.activity.getUserInfo();
            if (mobileInfo == null) {
                Intrinsics.throwNpe();
            }

            String mobile = mobileInfo.getMobile();
            // A null mobile number throws a NullPointerException before navigation.
            if (mobile == null) {
                Intrinsics.throwNpe();
            }

            LoginInfo.UserInfoBean uidInfo = this.activity.getUserInfo();
            if (uidInfo == null) {
                Intrinsics.throwNpe();
            }

            ActivityNavigator.openVerifyPhone(context, mobile, 2, uidInfo.getUid());
        }

    }

    @Override
    public void call(Object value) {
        onPasswordClick((Void) value);
    }

    PasswordAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}
