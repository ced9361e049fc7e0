package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

/**
 * Writes the given string into the start price field when run.
 */
final class SetPriceStartRunnable implements Runnable {
    final ArtFilterFragment fragment;

    final String value;

    SetPriceStartRunnable(ArtFilterFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        ((EditText) this.fragment.requireView().findViewById(R.id.tvPriceStart)).setText(this.value);
    }
}
