package com.evberia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.CompanyActivity;
import com.evberia.bean.SortModel;
import com.evberia.view.OverlayListView.OverlayListAdapter;
import com.evberia.view.OverlayListView.OverlayListView;

import java.util.List;

/**
 * The auction houses of CompanyActivity by letter, sorted; the first house of each letter heads its
 * group with the letter.
 */
public class CompanyListAdapter extends OverlayListAdapter {
    private final CompanyActivity activity;
    private List<SortModel> models;

    public CompanyListAdapter(OverlayListView listView, CompanyActivity activity, List<SortModel> models) {
        super(listView);
        this.activity = activity;
        updateData(models);
    }

    public void updateData(List<SortModel> models) {
        this.models = models;
        int head = 0;
        for (int i = 0; i < models.size(); i++) {
            if (i == 0 || !models.get(i).getSortLetters().equals(models.get(i - 1).getSortLetters())) {
                head = i;
            }
            models.get(i).setMark(head);
        }
        notifyDataSetChanged();
    }

    /** The position of the first house under the letter (its char code), or -1 when none is. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (models.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void bindView(View view, int position, int alpha) {
        ((TextView) view.findViewById(R.id.textTitle)).setText(models.get(position).getSortLetters());
        view.setAlpha(alpha / 255f);
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.organ_item_layout, parent, false);
        }
        SortModel model = models.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.catalog);
        letter.setVisibility(model.getMark() == position ? View.VISIBLE : View.GONE);
        letter.setText(model.getSortLetters());
        ((TextView) convertView.findViewById(R.id.title)).setText(model.getSimpleName());
        return convertView;
    }
}
