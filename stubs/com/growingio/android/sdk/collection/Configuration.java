/*
 * GrowingIO.startWithConfiguration here ignores these settings.
 */
package com.growingio.android.sdk.collection;

/**
 * Stand-in for GrowingIO's Configuration: holds the settings given to
 * GrowingIO.startWithConfiguration.
 */
public class Configuration {

    boolean useId;
    boolean trackAllFragments;
    String channel;

    public Configuration useID() {
        this.useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
