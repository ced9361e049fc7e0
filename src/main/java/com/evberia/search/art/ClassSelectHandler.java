/*
 * When an art class is picked, posts its key and name as a ScreenClassSelectEvent on the default
 * EventBus. It then switches the dialog back to the page named by its screen tag and restores that
 * page's header: the cancel label, the screen title and a visible reset button.
 */
package com.evberia.search.art;

import android.view.View;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.adapter.ArtClassSelectListener;
import com.evberia.event.ScreenClassSelectEvent;
import com.evberia.view.MyTextView;

import org.greenrobot.eventbus.EventBus;

public final class ClassSelectHandler implements ArtClassSelectListener {

    final ArtFilterDialogFragment fragment;

    ClassSelectHandler(ArtFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArtClassSelected(String classKey, String className) {
        EventBus.getDefault().post(new ScreenClassSelectEvent(classKey, className));
        // The event is posted before the page switch and header updates, so the choice is sent
        // even if a later view lookup fails.
        this.fragment.switchTo(fragment.getScreenTag());
        ((MyTextView) this.fragment.findCachedView(R.id.tvCancel)).setText(this.fragment.getString(R.string.cancel));
        ((MyTextView) this.fragment.findCachedView(R.id.tvTitle)).setText(this.fragment.getString(R.string.title_screen));
        ((RelativeLayout) this.fragment.findCachedView(R.id.rlReset)).setVisibility(View.VISIBLE);
    }
}
