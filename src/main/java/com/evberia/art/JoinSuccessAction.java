/*
 * Rx success callback that marks the fragment's item as joined, disables and relabels the
 * tvBtnJoin button, posts an ArtDetailJoinTuluEvent with the item and its position, and then calls
 * the fragment's onFirstUserVisible again.
 */
package com.evberia.art;

import app.Welbevel.R;

import com.evberia.event.ArtDetailJoinTuluEvent;
import com.evberia.model.BaseModel;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.view.MyTextView;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

final class JoinSuccessAction<T> implements Action1 {
    final ArtDetailFragment fragment;

    JoinSuccessAction(ArtDetailFragment fragment_) {
        fragment = fragment_;
    }


    public final void handleJoinSuccess(BaseModel baseModel) {
        ArtDetailInfo info = ArtDetailFragment.getArtDetail(fragment);
        // With a null item the flag is skipped, but the button update and the event still go
        // ahead, and the event then carries null.
        if (info != null) {
            info.setJoinTuLu(1);
        }

        ((MyTextView) fragment.findCachedView(R.id.tvBtnJoin)).setEnabled(false);
        ((MyTextView) fragment.findCachedView(R.id.tvBtnJoin)).setText((CharSequence) fragment.getResources().getString(R.string.joined_tulu));
        EventBus.getDefault().post(new ArtDetailJoinTuluEvent(ArtDetailFragment.getArtDetail(fragment),
                ArtDetailFragment.getPosition(fragment)));
        // Runs only after the event has been posted.
        fragment.onFirstUserVisible();
    }

    @Override
    public void call(Object o) {
        handleJoinSuccess((BaseModel) o);
    }
}
