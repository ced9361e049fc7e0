/*
 * View contract for the password reset screen; its loading calls come from PageView, and each
 * method here receives one request's success reply.
 */
package com.evberia.login;

import com.evberia.contract.PageView;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;

import org.jetbrains.annotations.NotNull;

public interface ForgetPwdView extends PageView {

    public void showMessage(@NotNull MessageInfo response);
    public void showLoginInfo(@NotNull LoginInfo response);
}
