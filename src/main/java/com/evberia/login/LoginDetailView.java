/*
 * A page view that receives the LoginInfo result of a mobile login.
 */
package com.evberia.login;

import com.evberia.contract.PageView;
import com.evberia.model.entity.LoginInfo;

public interface LoginDetailView extends PageView {

  void onLoginInfo(LoginInfo loginInfo);
}
