/*
 * Click action for the system-message entry: it hides the ivSystemMessage indicator on the
 * fragment, then opens the system message screen from the host activity.
 */
package com.evberia.center;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class OpenSystemMessageAction<T> implements Action1<Object> {

     OpenSystemMessageAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        ImageView badge = (ImageView) fragment.findCachedView(R.id.ivSystemMessage);
        // GONE, unlike INVISIBLE, also frees the indicator's layout space; the indicator is hidden
        // before navigation, so it is already gone when the user returns.
        badge.setVisibility(View.GONE);
        BaseActivity mActivity = CenterFragment.getBasePresenter(fragment);
        ActivityNavigator.openSystemMsg((Context) mActivity);
    }

    final CenterFragment fragment;
}
