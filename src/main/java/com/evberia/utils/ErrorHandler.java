/*
 * Turns a failed call's Throwable into a user-visible message on a PageView. It hides loading,
 * logs the error, then shows either the ApiException's detail or the generic network-error string
 * for every other type. showMessage displays only while baseView.isLoading() is true, and that
 * check runs after hideLoading().
 */
package com.evberia.utils;

import app.Welbevel.R;
import com.evberia.app.MyApp;
import com.evberia.contract.PageView;
import com.evberia.net.ApiException;
import com.evberia.net.NetworkException;

public class ErrorHandler  {
   private PageView baseView;
    private MyApp app;
    public ErrorHandler(PageView baseView) {

        this.baseView = baseView;
        // Resources come from the application instance, so messages do not depend on the view
        // still having a context.
        app = MyApp.getInstance();
    }

    private void showMessage(String msg) {
        if (baseView.isLoading()) {
            baseView.showContent(msg, true);
        }
    }


    public void handleError(Throwable e) {
        baseView.hideLoading();
        Logger.logError("test", "ee:" + e.getCause() + "--" + e.getMessage(), e);
        if (ApiException.class.isInstance(e)) {
            ApiException exception = (ApiException) e;
            showMessage(exception.getDetail());
        } else if (NetworkException.class.isInstance(e)) {
            // NetworkException and any other throwable get the same string, so the else branch has
            // the same effect.
            showMessage(app.getResources().getString(R.string.message_net_error));
        } else {
            showMessage(app.getResources().getString(R.string.message_net_error));
        }
    }
}
