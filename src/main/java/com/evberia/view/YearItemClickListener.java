/*
 * Handles taps in a YearSelectPopup's list. Each tap stores the position as the adapter's selected
 * index and refreshes the list. If a select listener is set, it reports the tapped entry's key and
 * the first two items of that entry's value list through onYearSelected.
 */
package com.evberia.view;

import android.view.View;
import android.widget.AdapterView;

import com.evberia.adapter.YearListAdapter;
import com.evberia.model.entity.ArtYearListInfo;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class YearItemClickListener implements AdapterView.OnItemClickListener {
    final YearSelectPopup owner;

    YearItemClickListener(YearSelectPopup owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        YearListAdapter adapter = this.owner.getAdapter();
        // A missing adapter, year list or value list ends in a NullPointerException; without a
        // select listener, only the highlight changes.
        if(adapter == null) {
            throw new NullPointerException();
        } else {
            adapter.setSelectedIndex(position);
            adapter = this.owner.getAdapter();
            if(adapter == null) {
                throw new NullPointerException();
            } else {
                adapter.notifyDataSetChanged();
                if(this.owner.getSelectListener() != null) {
                    List<ArtYearListInfo> years = this.owner.getYears();
                    if(years == null) {
                        throw new NullPointerException();
                    }

                    // The tapped position indexes the owner's year list directly, so the list rows
                    // must match that list.
                    String key = years.get(position).getKey();
                    List<ArtYearListInfo> yearList = this.owner.getYears();
                    if(yearList == null) {
                        throw new NullPointerException();
                    }

                    // Each entry's getVal list needs at least two items. Example: an entry with
                    // key k and values [a, b, c] calls onYearSelected(k, a, b); with only [a],
                    // get(1) throws IndexOutOfBoundsException.
                    List<String> values = yearList.get(position).getVal();
                    if(values == null) {
                        throw new NullPointerException();
                    }

                    String firstValue = values.get(0);

                    String secondValue;
                    List<ArtYearListInfo> currentYears = this.owner.getYears();
                    if(currentYears == null) {
                        throw new NullPointerException();
                    } else {
                        values = currentYears.get(position).getVal();
                        if(values == null) {
                            throw new NullPointerException();
                        } else {
                            secondValue = values.get(1);
                            this.owner.getSelectListener().onYearSelected(key, firstValue, secondValue);
                        }
                    }
                }
            }
        }
    }
}
