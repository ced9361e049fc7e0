/*
 * Stateless holder whose static getWidth and getHeight forward, through private instance methods,
 * to WrapViewGroup's default horizontal and vertical spacing. The instance passed in holds no
 * data, so any instance gives the same values.
 */
package com.evberia.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WrapViewSizes {
    private final int readWidth() {
        return WrapViewGroup.getDefaultHorizontalSpace();
    }

    public static final int getWidth(WrapViewSizes sizes) {
        return sizes.readWidth();
    }

    private final int readHeight() {
        return WrapViewGroup.getDefaultVerticalSpace();
    }

    public static final int getHeight(WrapViewSizes sizes) {
        return sizes.readHeight();
    }

    private WrapViewSizes() {
    }

    // The marker only distinguishes this public constructor from the private one.
    public WrapViewSizes(DefaultConstructorMarker marker) {
        this();
    }
}
