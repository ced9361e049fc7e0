/*
 * Outcome callbacks the AccountPresenter's actions invoke on the main thread, one per successful
 * request, alongside PageView's loading methods.
 */
package com.evberia.center;

import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;

public interface AccountView extends com.evberia.contract.PageView {
    void showMobileCodeSent(MessageInfo messageInfo);

    void onSoundCodeSent();

    void showBindResult(LoginInfo loginInfo);

    void onRemarkSaved();

    void onPinChanged();
}
