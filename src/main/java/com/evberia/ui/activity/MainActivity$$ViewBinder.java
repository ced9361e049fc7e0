/*
 * Binds MainActivity's four layout views into its package-visible fields and clears them again.
 * MainActivity.onCreate relies on this through ButterKnife.bind before it touches drawerLayout or
 * tabLayout.
 */
package com.evberia.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'flContainer'");
        view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (CommonTabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.rl_content_frame, "field 'rlContentFrame'");
        target.rlContentFrame = (RelativeLayout) finder.castView(view, R.id.rl_content_frame, "field 'rlContentFrame'");
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.flContainer = null;
        target.tabLayout = null;
        target.rlContentFrame = null;
        target.drawerLayout = null;
    }
}
