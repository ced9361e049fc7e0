/*
 * Declares the callbacks that LoginPresenter's success actions call with LoginInfo or MessageInfo
 * results, on top of PageView.
 */
package com.evberia.login;

import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;
import com.evberia.contract.PageView;

public interface LoginView extends PageView {
    void showMobileLogin(LoginInfo loginInfo);

    void showPassportLogin(LoginInfo loginInfo);

    void showFirstLogin(LoginInfo loginInfo);

    void showMessage(MessageInfo messageInfo);

    void resetView();
}
