/*
 * Base dialog fragment that implements PageView by handing messages, loading state and snackbar
 * styling to its BaseActivity host. onAttach captures the host, the application context and an
 * ErrorHandler owned by this fragment. onCreate repeats this only if onAttach left host null. The
 * hosting activity must extend BaseActivity, or the casts throw ClassCastException.
 */
package com.evberia.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evberia.contract.PageView;
import com.evberia.utils.ErrorHandler;
import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;

public class BaseDialogFragment extends RxAppCompatDialogFragment implements PageView {
    protected BaseActivity host;
    protected Context appContext;
    protected String className;
    public ErrorHandler presenter;

    @Override
    public void showContent(String msg, boolean isError) {
        // With no host, before attach, the message is dropped without notice.
        if (host != null) {
            if (getView() != null) {
                // The Crouton goes inside this fragment's root so it shows over the dialog; the
                // root must be a ViewGroup for the cast to succeed.
                de.keyboardsurfer.android.widget.crouton.Crouton.make(host, host.createSnackbarView(msg, isError), (ViewGroup) getView())
                        .setConfiguration(host.getSnackbarConfig())
                        .show();
            } else {
                host.showContent(msg, isError);
            }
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
        // Each dialog gets its own ErrorHandler bound to itself, while BaseFragment shares the
        // host's handler.
        presenter = new ErrorHandler(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (host == null && isAdded()) {
            host = (BaseActivity) getActivity();
            appContext = host.getApplicationContext();
            presenter = new ErrorHandler(this);
        }
        className = getClass().getSimpleName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Makes sure outState holds at least one entry before the superclass saves its state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
