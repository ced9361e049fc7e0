/*
 * Handles the push SDK's reply to an alias-and-tag request, doing nothing for codes 0 and 6002 and
 * building a failure text for any other code.
 */
package com.evberia.app;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback{

    final MyApp app;

    AliasCallback(MyApp itemListener) {
        app = itemListener;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
            case 6002:
                break;

            default: {
                String logs = "Failed with errorCode = " + code;
                break;
            }
        }
    }
}
