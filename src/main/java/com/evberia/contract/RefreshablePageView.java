/*
 * Adds a refresh() hook to PageView for screens that can reload their content.
 */
package com.evberia.contract;

public interface RefreshablePageView extends PageView {
    void refresh();
}
