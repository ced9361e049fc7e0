/*
 * Back-button click handler that closes the fast-news activity whenever a click event arrives.
 */
package com.evberia.special.fastnews;

import rx.functions.Action1;

class FinishActivityAction implements Action1<Void> {
    final FastNewsActivity activity;

    FinishActivityAction(FastNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call( Void unused) {
        activity.finish();
    }
}
