/*
 * Completion step of cache clearing: it hides the fragment's loading indicator, then sets the
 * tvCache label to 0.0B rather than measuring the size again.
 */
package com.evberia.center;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import rx.functions.Action1;

final class ClearCacheAction<T> implements Action1<Object> {
    ClearCacheAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        this.fragment.hideLoading();
        MyTextView cacheView = (MyTextView) this.fragment.findCachedView(R.id.tvCache);
        cacheView.setText((CharSequence) "0.0B");
    }

    final CenterFragment fragment;
}
