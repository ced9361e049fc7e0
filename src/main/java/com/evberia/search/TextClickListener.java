/*
 * Click listener for one hot keyword text view. It keeps the list and the index the view was built
 * from. On a click it reports to VdsAgent and passes the view and list.get(index) to
 * DefaultSearchView.dispatchItemClick, so the keyword comes from the list, not from the view's
 * text.
 */
package com.evberia.search;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class TextClickListener implements View.OnClickListener {
    final DefaultSearchView view;
    final TextView textView;
    final List list;
    final int index;

    TextClickListener(DefaultSearchView view, TextView textView, List list, int index) {
        this.view = view;
        this.textView = textView;
        this.list = list;
        this.index = index;
    }

    @Override
    @Instrumented
    public final void onClick(View clickedView) {
        VdsAgent.onClick(this, clickedView);
        DefaultSearchView.dispatchItemClick(this.view, (View) this.textView, (String) this.list.get(this.index));
    }
}
