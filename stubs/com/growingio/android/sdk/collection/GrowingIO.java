package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for GrowingIO's analytics entry point. There is no analytics service, so starting it
 * does nothing.
 */
public class GrowingIO {

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return new GrowingIO();
    }
}
