/*
 * Opens search from the home screen with a type chosen by the active tab: type 1 when the current
 * tab equals the art tab, and type 0 otherwise.
 */
package com.evberia.home;

import android.content.Context;

import com.evberia.utils.ActivityNavigator;

final class HomeSwitchAction<T> implements rx.functions.Action1<Object> {
    public final void call(Object o) {
        Object artTag = fragment.getArtTab();
        Object currentTab = MainHomeFragment.getCurrentTab(this.fragment);
        // Null-safe equality: when both tabs are null they count as equal, which also selects type
        // 1.
        if (artTag == null ? currentTab == null : artTag.equals(currentTab)) {
            Context context = MainHomeFragment.getHostContext(this.fragment);
            ActivityNavigator.openSearchByType(context, 1);
        } else {
            Context context = MainHomeFragment.getHostContext(this.fragment);
            ActivityNavigator.openSearchByType(context, 0);
        }
    }

    HomeSwitchAction(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    final MainHomeFragment fragment;
}
