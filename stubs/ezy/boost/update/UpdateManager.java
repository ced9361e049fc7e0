package ezy.boost.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for czy1121/update's UpdateManager: checks the update URL set by {@link #setUrl} with
 * the given IUpdateChecker off the main thread, parses the answer (see {@link UpdateInfo}) and,
 * back on the main thread, logs the result, offers an update in an AlertDialog, and in a manual
 * check says "已是最新版本" when there is none.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private static String sUrl;

    /** The check URL; the channel goes along as the query parameter "channel". */
    public static void setUrl(String url, String channel) {
        if (url == null || TextUtils.isEmpty(channel)) {
            sUrl = url;
            return;
        }
        try {
            sUrl = url + (url.contains("?") ? "&" : "?") + "channel=" + URLEncoder.encode(channel, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /** One update check. */
    public static class Builder {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private IUpdateChecker checker;
        private String downloadPath;
        private boolean manual;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        /**
         * The folder the library saved the new apk in. Here the system's browser fetches the apk,
         * so the path is only kept.
         */
        public Builder setDownloadPath(String path) {
            this.downloadPath = path;
            return this;
        }

        /** A manual check (the user asked) also says when there is no update. */
        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public void check() {
            final String url = sUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Agent agent = new Agent();
                    // A checker must be set in this stub; the library falls back to its own HTTP
                    // checker when none is.
                    checker.check(agent, url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(agent);
                        }
                    });
                }
            }, "update-check").start();
        }

        private void onChecked(Agent agent) {
            UpdateError error = agent.error;
            UpdateInfo info = null;
            if (error == null && agent.info == null) {
                error = new UpdateError(2006);
            } else if (error == null) {
                try {
                    info = UpdateInfo.parse(agent.info, installedVersionCode());
                } catch (JSONException e) {
                    error = new UpdateError(2006, String.valueOf(agent.info));
                }
            }
            if (error != null) {
                Log.w(TAG, "update check failed: " + error.getMessage());
                if (manual) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            Log.i(TAG, "update check: " + info);
            if (info.hasUpdate) {
                showUpdate(info);
            } else if (manual) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }

        private void showUpdate(final UpdateInfo info) {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + info.versionName)
                    .setMessage(info.updateContent)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The apk is fetched by the system's browser or download handler.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }

        private int installedVersionCode() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }

    /** Keeps what the checker handed over. */
    private static class Agent implements ICheckAgent {
        volatile String info;
        volatile UpdateError error;

        @Override
        public void setInfo(String info) {
            this.info = info;
        }

        @Override
        public void setError(UpdateError error) {
            this.error = error;
        }
    }
}
