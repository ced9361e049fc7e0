/*
 * Rx action for price text changes: each emitted CharSequence triggers the fragment's filter
 * change listener if one is set, and the text itself is never read.
 */
package com.evberia.search.art;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class PriceTextHandler<T> implements Action1 {

    final ArtFilterFragment fragment;

    PriceTextHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPriceTextChanged(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
        FilterChangeListener listener = this.fragment.getFilterChangeListener();
        if (listener != null) {
            listener.notifyFilterChanged();
        }
    }

    @Override
    public void call(Object o) {
        // A value that is not a CharSequence fails this cast, and a null fails the parameter
        // check, so either one throws instead of notifying.
        onPriceTextChanged((CharSequence) o);
    }
}
