/*
 * Forwards a tap on a history row to DefaultSearchView.dispatchItemClick after reporting it to
 * VdsAgent. The keyword is read from the row's tvKeyword text rather than from the adapter, and
 * the clicked row view is passed along with it.
 */
package com.evberia.search;

import android.view.View;
import android.widget.AdapterView;

import app.Welbevel.R;

import com.evberia.view.MyTextView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final DefaultSearchView view;

    ItemClickListener(DefaultSearchView view) {
        this.view = view;
    }

    @Override
    @Instrumented
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        DefaultSearchView searchView = this.view;
        DefaultSearchView.dispatchItemClick(searchView, view, ((MyTextView) view.findViewById(R.id.tvKeyword)).getText().toString());
    }
}
