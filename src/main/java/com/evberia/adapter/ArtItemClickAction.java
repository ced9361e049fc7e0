/*
 * Handles a tap on a row's tv_snapped view. It hands the adapter's whole item list to the app data
 * store, then opens the detail screen at the row's data index using the application context.
 */
package com.evberia.adapter;

import com.evberia.app.MyApp;
import com.evberia.utils.ActivityNavigator;

final class ArtItemClickAction<T> implements rx.functions.Action1 {
    final ArtItemAdapter3 adapter;
    final int position;

    ArtItemClickAction(ArtItemAdapter3 adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void handle(Void clickEvent) {
        MyApp.getDataStore().setArtList(adapter.getItems());
        ActivityNavigator.openArtDetailByFromSign(ArtItemAdapter3.getAppContext(adapter), this.position,"");
    }

    @Override
    public void call(Object o) {
        handle((Void) o);
    }
}
