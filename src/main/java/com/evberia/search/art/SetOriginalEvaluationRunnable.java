package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

import kotlin.jvm.internal.Ref;

/**
 * Writes a string held in a shared reference into the original evaluation field when run.
 */
final class SetOriginalEvaluationRunnable implements Runnable {
    final ArtFilterFragment fragment;
    /**
     * The string is read at run time, not at construction, so later updates to the reference are
     * picked up.
     */
    final Ref.ObjectRef value;

    SetOriginalEvaluationRunnable(ArtFilterFragment fragment, Ref.ObjectRef value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        ((EditText) this.fragment.findCachedView(R.id.tvOriginalEvaluation)).setText((String) this.value.element);
    }
}
