package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

import kotlin.jvm.internal.Ref;

/**
 * Writes a string held in a shared reference into the start price field when run.
 */
final class SetPriceStartRunnable implements Runnable {
    final ArtFilterFragment fragment;

    /**
     * The string is read when run, so it shows the reference's current value.
     */
    final Ref.ObjectRef value;

    SetPriceStartRunnable(ArtFilterFragment fragment, Ref.ObjectRef value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        ((EditText) this.fragment.findCachedView(R.id.tvPriceStart)).setText((String) this.value.element);
    }
}
