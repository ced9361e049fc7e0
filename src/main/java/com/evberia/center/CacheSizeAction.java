/*
 * Rx success callback for the cache-size display: call casts the emitted value to String, and
 * showCacheSize puts it into the fragment's tvCache view.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import rx.functions.Action1;

final class CacheSizeAction<T> implements Action1 {
    CacheSizeAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void showCacheSize(String size) {
        MyTextView cacheView = (MyTextView) this.fragment.findCachedView(R.id.tvCache);
        cacheView.setText((CharSequence)size.toString());
    }

    @Override
    public void call(Object value) {
        // A non-String emission throws ClassCastException here.
        this.showCacheSize((String) value);
    }

    final CenterFragment fragment;
}
