/*
 * Runnable that writes the given end-price text into the filter fragment's tvPriceEnd field when
 * it runs.
 */
package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

/**
 * Posted runnable that writes the given end-price text into its field.
 */
final class PriceEndTextUpdater implements Runnable {
    final ArtFilterFragment filterFragment;
    final String priceEndRef;

    PriceEndTextUpdater(ArtFilterFragment filterFragment, String priceEndRef) {
        this.filterFragment = filterFragment;
        this.priceEndRef = priceEndRef;
    }

    @Override
    public final void run() {
        ((EditText) this.filterFragment.requireView().findViewById(R.id.tvPriceEnd)).setText(this.priceEndRef);
    }
}
