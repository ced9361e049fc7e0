/*
 * Backs a list of search history keywords. Each row is inflated from item_search_history and shows
 * one keyword, and the last row hides its separator line. setItems swaps in a new list and
 * refreshes the list view.
 */
package com.evberia.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import app.Welbevel.R;

import com.evberia.view.MyTextView;

import java.util.List;

public final class HistoryAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public String getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any history is set.
        List<String> items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_search_history, parent, false);
        MyTextView keywordView = (MyTextView) view.findViewById(R.id.tvKeyword);
        keywordView.setText(this.items.get(position));
        List<String> items = this.items;

        // With three keywords, only the row at position 2 loses its divider.
        if(position == items.size() - 1) {
            FrameLayout line = (FrameLayout) view.findViewById(R.id.line);
            line.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next refresh.
     */
    public final void setItems(List<String> historyList) {
        this.items = historyList;
        this.notifyDataSetChanged();
    }

    public HistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }
}
