/*
 * Callbacks a page view receives in the bind flow: a login result, a message result, a bind result
 * and a signal that the flow has finished.
 */
package com.evberia.login;

import com.evberia.contract.PageView;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;

public interface BindDetailView extends PageView {

  void onLoginResult(LoginInfo loginInfo);

  void onMessageResult(MessageInfo messageInfo);

  void onBindResult(LoginInfo loginInfo);

  void onFinished();
}
