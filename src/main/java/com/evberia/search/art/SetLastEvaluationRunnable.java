package com.evberia.search.art;

import android.widget.EditText;

import app.Welbevel.R;

/**
 * Writes the given string into the last evaluation field when run.
 */
final class SetLastEvaluationRunnable implements Runnable {
    final ArtFilterFragment fragment;
    final String value;

    SetLastEvaluationRunnable(ArtFilterFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        ((EditText) this.fragment.requireView().findViewById(R.id.tvLastEvaluation)).setText(this.value);
    }
}
