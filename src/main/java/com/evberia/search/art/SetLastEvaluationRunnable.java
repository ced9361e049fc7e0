package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

import kotlin.jvm.internal.Ref;

/**
 * Writes a string held in a shared reference into the last evaluation field when run.
 */
final class SetLastEvaluationRunnable implements Runnable {
    final ArtFilterFragment fragment;
    /**
     * The string is read at run time, so it shows the reference's current value.
     */
    final Ref.ObjectRef value;

    SetLastEvaluationRunnable(ArtFilterFragment fragment, Ref.ObjectRef value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        ((EditText) this.fragment.findCachedView(R.id.tvLastEvaluation)).setText((String) this.value.element);
    }
}
