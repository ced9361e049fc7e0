/*
 * Rx callback for the username row of CenterInfoActivity. It either refuses the edit or opens the
 * username editor with the current name.
 */
package com.evberia.center;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.LoginInfo;
import com.evberia.utils.ActivityNavigator;
import kotlin.jvm.internal.Intrinsics;

final class UsernameEditAction<T> implements rx.functions.Action1 {
    final CenterInfoActivity activity;

    public final void onUsernameClick(Void v) {
        LoginInfo.UserInfoBean userInfo = this.activity.getUserInfo();
        if (userInfo == null) {
            Intrinsics.throwNpe();
        }

        // allowEditUsername 0 means no further edit: the has_aleady_modified string is shown
        // through showContent with true, and there is no navigation.
        if (userInfo.getAllowEditUsername() == 0) {
            this.activity.showContent(this.activity.getString(R.string.has_aleady_modified), true);
        } else {
            MyApp app = CenterInfoActivity.getApp(this.activity);
            Intrinsics.checkExpressionValueIsNotNull(app, "appContext");
            Context context = (Context) app;
            LoginInfo.UserInfoBean currentUserInfo = this.activity.getUserInfo();
            if (currentUserInfo == null) {
                Intrinsics.throwNpe();
            }

            // The current username is passed to the editor; a null name throws a
            // NullPointerException before the screen opens.
            String username = currentUserInfo.getUsername();
            if (username == null) {
                Intrinsics.throwNpe();
            }

            ActivityNavigator.openModifyUserName(context, username);
        }
    }

    @Override
    public void call(Object value) {
        onUsernameClick((Void) value);
    }

    UsernameEditAction(CenterInfoActivity activity) {
        this.activity = activity;
    }
}
