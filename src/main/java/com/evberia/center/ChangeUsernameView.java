package com.evberia.center;

import com.evberia.contract.PageView;

/**
 * Page view told when a username change has been saved.
 */
public interface ChangeUsernameView extends PageView {

    /**
     * Called when the username is saved
     */
    void onSaved();

}
