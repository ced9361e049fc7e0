package com.evberia.center;

/**
 * Exposes avatar sizes read from CacheFileInfo; instances hold no state.
 */
public final class CenterSizes {
    private CenterSizes() {
    }

    // Constructor used by generated code; the marker argument is ignored.
    public CenterSizes(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public final int getSmallAvatarSize() {
        return CacheFileInfo.getModeSms();
    }

    public final int getLargeAvatarSize() {
        return CacheFileInfo.getModeVoice();
    }
}
