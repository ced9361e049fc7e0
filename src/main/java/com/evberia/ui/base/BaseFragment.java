/*
 * Base support fragment that implements PageView by passing messages and loading state to its
 * BaseActivity host. onAttach captures the host, the application context and the host's
 * ErrorHandler. onCreate repeats this only if host is still null. Each PageView call checks host
 * for null, so before attachment these calls do nothing. Hosting activities must extend
 * BaseActivity, or the casts fail.
 */
package com.evberia.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.evberia.contract.PageView;
import com.evberia.utils.ErrorHandler;
import com.evberia.utils.Logger;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements PageView {
    protected BaseActivity host;
    protected Context appContext;
    protected String className;
    protected ErrorHandler presenter;

    /**
     * Adds the layout as a direct child of the Toolbar, not as an action bar custom view.
     * appContext must already be set by attach. Inflating with the application context means the
     * activity theme is not applied.
     */
    public View addToolbarView(Toolbar view, int layoutId) {
        View root = LayoutInflater.from(appContext).inflate(layoutId, null);
        view.addView(root, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void showContent(String msg, boolean isError) {
        if (host != null) {
            host.showContent(msg, isError);
        }
    }

    public void showMessage(String msg) {
        showContent(msg, false);
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public void showLoading() {
        if (host != null) {
            host.showLoadingDialog(true);
        }
    }

    @Override
    public void hideLoading() {
        if (host != null) {
            host.hideLoading();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (BaseActivity) activity;
        appContext = host.getApplicationContext();
        // Shares the activity's ErrorHandler instead of creating its own, so errors from this
        // fragment are handled by the host's handler.
        presenter = host.getPresenter();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (host == null && isAdded()) {
            host = (BaseActivity) getActivity();
            appContext = host.getApplicationContext();
            presenter = host.getPresenter();
        }
        className = getClass().getSimpleName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs each hide or show under the test tag, with the class name first.
        Logger.logInfo("test", getClass().getSimpleName() + "onHiddenChanged:" + hidden);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Makes sure outState holds at least one entry before the superclass saves its state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    public ErrorHandler getPresenter() {
        return presenter;
    }
}
