/*
 * Switches the overlay and backdrop as the floating action menu opens or closes. On open, rlMenu
 * becomes clickable and focusable and gets a listener that closes the menu, and rlBackGround fades
 * in with the black_660 colour. On close, rlMenu stops taking clicks and focus, and rlBackGround
 * fades out to transparent.
 */
package com.evberia.art;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.github.clans.fab.FloatingActionMenu;

final class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
    final ArtDetailActivity activity;

    MenuToggleListener(ArtDetailActivity activity_) {
        activity = activity_;
    }


    @Override
    public final void onMenuToggle(boolean opened) {
        // Each opening installs a new close listener in place of the old one. On close, the
        // listener stays set, but the overlay is made non-clickable, so taps no longer trigger it.
        if (opened) {
            ((RelativeLayout) activity.findCachedView(R.id.rlMenu)).setClickable(true);
            ((RelativeLayout) activity.findCachedView(R.id.rlMenu)).setFocusable(true);
            ((RelativeLayout) activity.findCachedView(R.id.rlMenu)).setOnClickListener((View.OnClickListener) (new MenuCloseClickListener(this)));
            ((RelativeLayout) activity.findCachedView(R.id.rlBackGround)).startAnimation(AnimationUtils.
                    loadAnimation((Context) ArtDetailActivity.getAppContext(activity), R.anim.alpha_in));
            ((RelativeLayout) activity.findCachedView(R.id.rlBackGround)).setBackground(
                    activity.getResources().getDrawable(R.color.black_660));
        } else {
            ((RelativeLayout) activity.findCachedView(R.id.rlMenu)).setClickable(false);
            ((RelativeLayout) activity.findCachedView(R.id.rlMenu)).setFocusable(false);
            ((RelativeLayout) activity.findCachedView(R.id.rlBackGround)).startAnimation(AnimationUtils.
                    loadAnimation((Context) ArtDetailActivity.getAppContext(activity), R.anim.alpha_out));
            ((RelativeLayout) activity.findCachedView(R.id.rlBackGround))
                    .setBackground(activity.getResources().getDrawable(R.color.transparent));
        }

    }
}
