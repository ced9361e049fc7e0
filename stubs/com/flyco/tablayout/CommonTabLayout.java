/*
 * Colours and sizes are fixed here; the library's tl_ styling attributes are not read from the
 * AttributeSet.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout 2.x's CommonTabLayout: a row of equal tabs, each an icon over a
 * title; the selected tab shows its selected icon and a darker title. A tap selects the tab and
 * reports it to the OnTabSelectListener.
 */
public class CommonTabLayout extends TabRow {

    private static final int TEXT_SELECT_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff999999;

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<ImageView> iconViews = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list gives a row with no tabs here, where the library throws IllegalStateException
     * for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        iconViews.clear();
        titleViews.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = newTitle(tabEntities.get(i).getTabTitle());
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = (int) (2.5f * density);
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(title, titleParams);
            iconViews.add(icon);
            addTab(tab, title);
        }
        tabsAdded();
    }

    public ImageView getIconView(int tab) {
        return iconViews.get(tab);
    }

    public TextView getTitleView(int tab) {
        return titleViews.get(tab);
    }

    @Override
    void updateTabSelection() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                iconViews.get(i).setImageResource(icon);
                iconViews.get(i).setVisibility(VISIBLE);
            } else {
                iconViews.get(i).setVisibility(GONE);
            }
            titleViews.get(i).setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
    }
}
