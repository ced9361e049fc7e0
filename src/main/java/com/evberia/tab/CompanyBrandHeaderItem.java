/*
 * Builds a page of brand cells entirely in code, without a layout file. preComputeHeight has to
 * run before the view is created, because it stores the list and fixes the cell size that refresh
 * and brandView use. onCreateView then creates the outer column and fills it through refresh.
 */
package com.evberia.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.CompanyListActivity;
import com.evberia.bean.CompanyBrandlistBean;
import com.evberia.e.AuctionTab;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;

import java.util.List;

/**
 * One page of the auction houses' brand pager (CompanyActivity): the page's houses, three to a row,
 * each its logo over its name; a tap opens the house. preComputeHeight takes the page's houses and
 * tells the height they need.
 */
public class CompanyBrandHeaderItem extends AuctionTab {
    private static final int COLUMNS = 3;

    private List<CompanyBrandlistBean> brands;
    private int cellWidth;
    private int cellHeight;
    private LinearLayout rows;

    public int preComputeHeight(Activity activity, List<CompanyBrandlistBean> brands, int screenWidth) {
        this.brands = brands;
        cellWidth = screenWidth / COLUMNS;
        // The height is half the cell width for the square logo plus 40dp for the name line.
        cellHeight = cellWidth / 2 + AndroidUtils.dpToPx(activity, 40);
        int count = brands == null ? 0 : brands.size();
        // Rows are rounded up. On a 1080 px screen cells are 360 wide, and seven houses need (7 +
        // 2) / 3 = 3 rows, giving 3 × cellHeight. A null or empty list gives 0.
        return (count + COLUMNS - 1) / COLUMNS * cellHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        refresh();
        return rows;
    }

    @Override
    public void refresh() {
        // Does nothing before onCreateView or before a list is set.
        if (rows == null || brands == null) {
            return;
        }
        // Cleared first, so a second refresh replaces the rows instead of appending them.
        rows.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < brands.size(); i++) {
            // A new row starts at each index divisible by three. Index 0 always takes this branch,
            // so row is set before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            }
            row.addView(brandView(brands.get(i)), new LinearLayout.LayoutParams(cellWidth, cellHeight));
        }
    }

    private View brandView(final CompanyBrandlistBean brand) {
        LinearLayout cell = new LinearLayout(getActivity());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView logo = new ImageView(getActivity());
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The logo is a square half a cell wide.
        cell.addView(logo, new LinearLayout.LayoutParams(cellWidth / 2, cellWidth / 2));
        ImageLoader.loadFragmentImage(this, brand.getLogoUrl(), logo);
        TextView name = new TextView(getActivity());
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        name.setTextSize(13);
        name.setTextColor(getResources().getColor(R.color.gray_64));
        name.setText(brand.getName());
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The house is passed to CompanyListActivity under the extra OrganCode.
                startActivity(new Intent(getActivity(), CompanyListActivity.class).putExtra("OrganCode", brand.getOrganCode()));
            }
        });
        return cell;
    }
}
