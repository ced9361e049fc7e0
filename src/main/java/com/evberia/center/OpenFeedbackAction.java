/*
 * Click action that opens the center web page for the feedback entry, using the host activity as
 * the context and feedback_label as the title.
 */
package com.evberia.center;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class OpenFeedbackAction<T> implements Action1<Object> {

     OpenFeedbackAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        BaseActivity mActivity = CenterFragment.getBasePresenter(fragment);
        Context context = (Context) mActivity;
        String title = this.fragment.getString(R.string.feedback_label);
        // The argument 2, where OpenAboutUsAction passes 1, is the only difference between the two
        // pages opened through openCenterWeb.
        ActivityNavigator.openCenterWeb(context, title, 2);
    }

    final CenterFragment fragment;
}
