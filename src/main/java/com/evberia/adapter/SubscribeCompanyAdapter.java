/*
 * Lists companies grouped under their sort letter, with a check box for selecting each one. The
 * constructor marks every company with the position where its run of equal letters begins. getView
 * shows the letter header only on that first row, and bindView fills the floating overlay header
 * with the letter at the given alpha. The selection lives in a SparseBooleanArray keyed by list
 * position, toggleSelected flips it and redraws, and getPositionForSection lets a letter index
 * jump to the first company of a letter.
 */
package com.evberia.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.bean.SubcribeComanySortModel;
import com.evberia.view.OverlayListView.OverlayListAdapter;
import com.evberia.view.OverlayListView.OverlayListView;

import java.util.List;

/**
 * The auction houses offered for subscription (AddSubscribeCompany), by letter; a tap selects a
 * house or no longer. The selection is kept by list position.
 */
public class SubscribeCompanyAdapter extends OverlayListAdapter {
    private final Context context;
    private final List<SubcribeComanySortModel> companies;
    /**
     * Keyed by list position, not by company; a position never toggled reads as false, so its box
     * shows unchecked.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public SubscribeCompanyAdapter(OverlayListView listView, Context context, List<SubcribeComanySortModel> companies) {
        super(listView);
        this.context = context;
        this.companies = companies;
        if (companies != null) {
            // Holds the start position of the current run of equal letters as the loop walks the
            // list.
            int head = 0;
            for (int i = 0; i < companies.size(); i++) {
                // A new run starts at position 0 and wherever a letter differs from the one before
                // it; for letters A, A, B, B, C the marks come out 0, 0, 2, 2, 4.
                if (i == 0 || !companies.get(i).getSortLetters().equals(companies.get(i - 1).getSortLetters())) {
                    head = i;
                }
                companies.get(i).setMark(head);
            }
        }
    }

    /** Which positions are selected (true) or were and are no longer (false). */
    public SparseBooleanArray getSelectedArray() {
        return selected;
    }

    public void toggleSelected(int position) {
        // The first toggle stores true and the second stores false, so a deselected position stays
        // in the array with false rather than being removed.
        selected.put(position, !selected.get(position));
        // Redraws the rows so each check box reflects the new state.
        notifyDataSetChanged();
    }

    /** The position of the first house under the letter (its char code), or -1 when none is. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Compares the first character's code with section, so section 66 matches letter "B";
            // the first match in list order wins.
            if (companies.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void bindView(View view, int position, int alpha) {
        ((TextView) view.findViewById(R.id.textTitle)).setText(companies.get(position).getSortLetters());
        // Scales the 0 to 255 alpha to the view's 0 to 1 range; for example, 128 gives about 0.5.
        view.setAlpha(alpha / 255f);
    }

    @Override
    public int getCount() {
        // A null list from the constructor gives zero rows.
        return companies == null ? 0 : companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; every field below, including the header's
            // visibility, is set again, so nothing from the previous row carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe_company, parent, false);
        }
        SubcribeComanySortModel company = companies.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.catalog);
        // The header shows only on the row whose mark equals its own position, which is the first
        // row of its letter run.
        letter.setVisibility(company.getMark() == position ? View.VISIBLE : View.GONE);
        letter.setText(company.getSortLetters());
        ((TextView) convertView.findViewById(R.id.title)).setText(company.getDisplayName());
        ((CheckBox) convertView.findViewById(R.id.cbSelected)).setChecked(selected.get(position));
        return convertView;
    }
}
