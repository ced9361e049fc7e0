/*
 * View contract for the profile screen: receives the loaded LoginInfo.
 */
package com.evberia.center;

import com.evberia.model.entity.LoginInfo;

public interface ProfileView extends com.evberia.contract.PageView {
    void showProfile(LoginInfo loginInfo);
}
