/*
 * Rx action for a banner page click. It takes the activity hosting the pager's container fragment
 * and passes it to ActivityNavigator.openArtLargeImages, together with the page position stored at
 * creation and the pager's label list read at click time.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.evberia.utils.ActivityNavigator;

import java.util.List;

final class ShareFoldersAction<T> implements rx.functions.Action1 {
    final BannerPagerAdapter container;
    final int position;

    ShareFoldersAction(BannerPagerAdapter container, int position) {
        this.container = container;
        this.position = position;
    }

    public final void onClick(Void aVoid) {
        // A fragment that is not attached returns null from getActivity.
        FragmentActivity hostActivity = container.getMContainerFragment().getActivity();
        Context context = (Context) hostActivity;
        int clickedPosition = position;
        List<String> labels = container.getLabels();

        ActivityNavigator.openArtLargeImages(context, clickedPosition, labels);
    }

    @Override
    public void call(Object event) {
        this.onClick((Void) event);
    }
}
