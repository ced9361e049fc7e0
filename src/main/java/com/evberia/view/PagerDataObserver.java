/*
 * Data observer that handles both change and invalidation the same way, by calling dataSetChanged
 * on its LazyViewPager.
 */
package com.evberia.view;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
    final LazyViewPager pager;

    PagerDataObserver(LazyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.pager.dataSetChanged();
    }

}
