/*
 * Click action that opens the center web page for the about-us entry, using the host activity as
 * the context and about_us_label as the title.
 */
package com.evberia.center;

import android.content.Context;

import app.Welbevel.R;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;

import rx.functions.Action1;

final class OpenAboutUsAction<T> implements Action1<Object> {

     OpenAboutUsAction(CenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object ignored) {
        BaseActivity mActivity = CenterFragment.getBasePresenter(fragment);
        Context context = (Context) mActivity;
        String title = fragment.getString(R.string.about_us_label);
        // The third argument 1 selects this page; OpenFeedbackAction passes 2 to the same
        // navigator method.
        ActivityNavigator.openCenterWeb(context, title, 1);
    }

    final CenterFragment fragment;
}
