/*
 * Stateless Rx action shared through INSTANCE that posts a new CenterFragmentEvent on the default
 * EventBus on each emission.
 */
package com.evberia.myTulu;

import com.evberia.event.CenterFragmentEvent;

import rx.functions.Action1;

final class PostCenterEventAction<T> implements Action1<Object> {
    public static final PostCenterEventAction INSTANCE = new PostCenterEventAction<>();

    @Override
    public final void call(Object it) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CenterFragmentEvent());
    }
}
