/*
 * Full-width drop-down popup that lists years in a ListView. The constructor inflates
 * popwin_year_list, and initList then builds a YearListAdapter over the given years and installs a
 * YearItemClickListener. That listener reads back the years, the adapter and the select listener
 * through the getters here. Until setSelectListener is called, taps only change the highlighted
 * row.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.Welbevel.R;

import com.evberia.adapter.YearListAdapter;
import com.evberia.model.entity.ArtYearListInfo;
import com.evberia.ui.base.BaseActivity;

import java.util.List;

public final class YearSelectPopup extends PopupWindow {
    /**
     * Null by default; YearItemClickListener checks it before reporting a selection.
     */
    private YearSelectListener selectListener;

    public final void setSelectListener(YearSelectListener listener) {
        this.selectListener = listener;
    }

    public final YearSelectListener getSelectListener() {
        return this.selectListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /**
     * Needs activity and contentView to be set first; a null activity throws NullPointerException.
     */
    private final void initList() {
        List<ArtYearListInfo> yearList = this.years;
        BaseActivity owner = this.activity;
        if(owner == null) {
            throw new NullPointerException();
        } else {
            this.adapter = new YearListAdapter(yearList, owner, null);
            View root = this.contentView;
            ListView listView = (ListView)root.findViewById(R.id.rvYearList);
            listView.setAdapter((ListAdapter)this.adapter);
            root = this.contentView;
            listView = (ListView)root.findViewById(R.id.rvYearList);
            // The listener reads the adapter and years from this popup at tap time rather than
            // holding its own copies.
            listView.setOnItemClickListener((AdapterView.OnItemClickListener)(new YearItemClickListener(this)));
        }
    }

    public final List<ArtYearListInfo> getYears() {
        return this.years;
    }


    public final YearListAdapter getAdapter() {
        return this.adapter;
    }


    public YearSelectPopup(BaseActivity activity, List<ArtYearListInfo> years) {
        super();
        // A null activity fails here with a NullPointerException, before anything is inflated.
        if (activity == null) {
            throw new NullPointerException("paramActivity");
        } else 
        {
            this.activity = activity;
            this.years = years;
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            LayoutInflater inflater = LayoutInflater.from((Context)this.activity);
            View inflated = inflater.inflate(R.layout.popwin_year_list, null);
            if (inflated == null) {
                throw new NullPointerException("LayoutInflater.from(para…t.popwin_year_list, null)");
            }

            // contentView is assigned before initList, which looks up rvYearList through it.
            this.contentView = inflated;
            this.setContentView(this.contentView);
            this.initList();
            this.setFocusable(true);
            this.setTouchable(true);
            // A ColorDrawable of value 0 is fully transparent, so the window gets a background
            // that shows nothing.
            ColorDrawable background = new ColorDrawable(0);
            this.setBackgroundDrawable((Drawable)background);
            this.setOutsideTouchable(true);
        }
    }

    private final BaseActivity activity;
    /**
     * May be null: it goes to the adapter unchecked, and the click listener throws
     * NullPointerException if it is still null when a row is tapped.
     */
    private List<ArtYearListInfo> years;
    private View contentView;
    private YearListAdapter adapter;

}
