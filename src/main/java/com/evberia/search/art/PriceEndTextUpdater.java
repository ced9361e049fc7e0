package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

import kotlin.jvm.internal.Ref;

/**
 * Posted runnable that writes the end-price text held in the shared ref into its field.
 */
final class PriceEndTextUpdater implements Runnable {
    final ArtFilterFragment filterFragment;
    final Ref.ObjectRef priceEndRef;

    PriceEndTextUpdater(ArtFilterFragment filterFragment, Ref.ObjectRef priceEndRef) {
        this.filterFragment = filterFragment;
        this.priceEndRef = priceEndRef;
    }

    @Override
    public final void run() {
        ((EditText) this.filterFragment.findViewCached(R.id.tvPriceEnd)).setText((String) this.priceEndRef.element);
    }
}
