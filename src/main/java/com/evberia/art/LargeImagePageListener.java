/*
 * Keeps the large-image activity's current position in step with the pager: only page selection is
 * acted on, and scroll callbacks are ignored.
 */
package com.evberia.art;

import com.evberia.view.LazyPageChangeListener;

public final class LargeImagePageListener implements LazyPageChangeListener {
    final ArtDetailLargeImageActivity activity;

    LargeImagePageListener(ArtDetailLargeImageActivity artDetailLargeImageActivity) {
        this.activity = artDetailLargeImageActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // LoadLargeImageCallback later reads this position to choose which image to download.
        ArtDetailLargeImageActivity.updatePosition(this.activity, position);
    }
}
