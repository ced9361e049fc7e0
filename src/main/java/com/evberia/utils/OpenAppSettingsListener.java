/*
 * A dialog click handler, with the same steps as OpenAppDetailsListener: dismiss the dialog, then
 * start the system app-details settings activity for this activity's package. It keeps the given
 * activity for both the package name and startActivity.
 */
package com.evberia.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    private OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final Activity activity) {
        return new OpenAppSettingsListener(activity);
    }

    @Override
    @Instrumented
    public void onClick(final DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        // Builds the package: URI from the activity's own package, so this app's details page is
        // opened.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
