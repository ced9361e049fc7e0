/*
 * Receives JPush broadcasts and acts on two of them. A custom message is parsed from its extras
 * into a PushMessage. That message is posted on the EventBus when the app is in the foreground and
 * shown as a status-bar notification otherwise. An opened notification is reported back to JPush
 * and the app is launched. Registration, notification-received and rich-push actions reach empty
 * branches and do nothing.
 */
package com.evberia.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.evberia.event.PushMessageEvent;
import com.evberia.model.PushMessage;
import com.evberia.splash.SplashActivity;
import com.evberia.ui.activity.MainActivity;
import com.evberia.utils.AndroidUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive so showNotification can build its Intent and
     * PendingIntent; it holds the context of the latest broadcast only.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) { // 自定义信息,app 不会自动显示
            parsePushBundle(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) { // 打开通知
            // The message id from the extras is reported before the app is brought up.
            JPushInterface.reportNotificationOpened(context,
                    bundle.getString(JPushInterface.EXTRA_MSG_ID));
            AndroidUtils.launchApp(context, context.getPackageName());
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
                .getAction())) {
        }
    }

    private void parsePushBundle(Context context, Bundle bundle) {
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        // Only a non-empty extras string is handled. Its JSON must hold both pushtype and
        // pushvalue; if either is missing, getString throws and the message is dropped after the
        // stack trace is printed.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                PushMessage pushMsg = new PushMessage(
                        extraJson.getString("pushtype"),
                        extraJson.getString("pushvalue"), title, content);

                // In the foreground a subscriber gets the event at once; in the background the
                // user has to tap a notification instead.
                if (AndroidUtils.isAppInForeground(context)) {
                    postEvent(pushMsg);
                } else {
                    showNotification(pushMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在通知栏显示推送消息
     */
    private void showNotification(PushMessage pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("PushMessage", pushMsg);
        // An empty type opens SplashActivity and any other type opens MainActivity; either way the
        // message travels in the PushMessage extra.
        if (pushMsg.getType().equals("")) {
            intent.setClass(context, SplashActivity.class);
        } else {
            intent.setClass(context, MainActivity.class);
        }
        // SINGLE_TOP reuses the target activity when it is already on top instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes notifications aimed at the same activity
        // share one PendingIntent, so its extras are replaced by the newest message.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A null or empty title falls back to the empty string.
        String title = "";
        if (!TextUtils.isEmpty(pushMsg.getTitle())) {
            title = pushMsg.getTitle();
        }
        AndroidUtils.showNotification(context, contentIntent, title, pushMsg.getContent());
    }

    /**
     * app 在前台时, 发送推送消息事件
     */
    private void postEvent(PushMessage pushMsg) {
        EventBus.getDefault().post(new PushMessageEvent(pushMsg));
    }
}
