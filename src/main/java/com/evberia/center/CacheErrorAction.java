/*
 * Rx error callback for the fragment's cache-size display: call casts its argument to Throwable,
 * and showCacheError writes the fixed text 0.0B into the tvCache view without using the error
 * itself.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import rx.functions.Action1;

final class CacheErrorAction<T> implements Action1 {
     CacheErrorAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void showCacheError(Throwable throwable) {
        MyTextView cacheView = (MyTextView) this.fragment.findCachedView(R.id.tvCache);
        cacheView.setText((CharSequence)"0.0B");
    }

    @Override
    public void call(Object value) {
        this.showCacheError((Throwable) value);
    }

    final CenterFragment fragment;
}
