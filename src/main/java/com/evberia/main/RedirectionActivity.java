/*
 * Turns an incoming link into a screen and then closes itself. onCreate reads the intent's data
 * URI and its "local" boolean extra, passes both to handleDeepLink, and calls finish so this
 * activity never stays open. handleDeepLink chooses a detail screen by the path's first segment
 * and passes the rest of the path on as the code. Any other path, or a URI with no path, launches
 * a fixed app package instead, while a null URI opens nothing.
 */
package com.evberia.main;

import android.net.Uri;
import android.os.Bundle;

import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.Logger;

public class RedirectionActivity extends BaseActivity {
    private void handleDeepLink(Uri intentData, boolean forceLocal) {
        Logger.logInfo("test", "1111111111111");
        if (intentData != null) {
            Logger.logInfo("test", "2222222222222:" + intentData);
            String path = intentData.getPath();
            if (path != null) {
                Logger.logInfo("test", "333333333:" + path);
                // Each prefix checked includes the trailing slash that substring then strips, so
                // "/art" alone or "/artist/x" matches no branch.
                if (path.startsWith("/art/")) {
                    String prefix = "/art/";
                    // Everything after the prefix goes on unchanged, so "/art/A12" yields "A12"
                    // and "/art/A12/x" yields "A12/x"; an empty code results from "/art/" alone.
                    ActivityNavigator.openArtDetailByCode(this, path.substring(prefix.length()), true);
                } else if (path.startsWith("/special/")) {
                    String prefix = "/special/";
                    ActivityNavigator.openSpecialDetail(this, path.substring(prefix.length()), true);
                } else if (path.startsWith("/session/")) {
                    String prefix = "/session/";
                    ActivityNavigator.openAuctionDetail(this, path.substring(prefix.length()), true);
                } else if (path.startsWith("/company/")) {
                    String prefix = "/company/";
                    ActivityNavigator.openOrganDetail(this, path.substring(prefix.length()), true);
                } else {
                    Logger.logInfo("test", "4444444444444:" + path);
                    AndroidUtils.launchApp(this, "app.Welbevel");
                }
            } else {
                Logger.logInfo("test", "5555555555555555:" + path);
                // Reached when the URI has no path component, for example a URI made of a scheme
                // alone.
                AndroidUtils.launchApp(this, "app.Welbevel");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "local" extra defaults to false when absent, and getData may return null, which
        // handleDeepLink treats as nothing to open.
        handleDeepLink(getIntent().getData(), getIntent().getBooleanExtra("local", false));
        finish();
    }
}
