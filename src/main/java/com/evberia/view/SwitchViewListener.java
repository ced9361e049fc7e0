/*
 * Callbacks for a SwitchView turning off or on, each passing that view.
 */
package com.evberia.view;

public interface SwitchViewListener {
    void onSwitchOff(SwitchView view);

    void onSwitchOn(SwitchView view);
}
