/*
 * Static getters take a helper instance and forward through private readers to static getters on
 * DragToActionLayout. No method reads any state of the helper itself, and readLayoutState is its
 * only public instance method. The private constructor means only this class can create instances.
 */
package com.evberia.view;

public final class DragToActionLayoutHelper {

    private DragToActionLayoutHelper() {
    }

    /**
     * The helper argument serves only to reach the private reader, so passing null throws
     * NullPointerException.
     */
    public static final int getDragOffset(DragToActionLayoutHelper helper) {
        return helper.readDragOffset();
    }

    public static final float getDragRatio(DragToActionLayoutHelper helper) {
        return helper.readDragRatio();
    }

    private final int readTargetIndex() {
        return DragToActionLayout.getTargetIndex();
    }

    public static final int getTargetIndex(DragToActionLayoutHelper helper) {
        return helper.readTargetIndex();
    }

    private final float readSlopRatio() {
        return DragToActionLayout.getSlopRatio();
    }

    public static final float getSlopRatio(DragToActionLayoutHelper helper) {
        return helper.readSlopRatio();
    }

    private final float readDragRatio() {
        return DragToActionLayout.getDragRatio();
    }

    private final int readSlopIndex() {
        return DragToActionLayout.getSlopIndex();
    }

    public static final int getSlopIndex(DragToActionLayoutHelper helper) {
        return helper.readSlopIndex();
    }

    private final int readDragOffset() {
        return DragToActionLayout.getDragOffset();
    }

    public final int readLayoutState() {
        return DragToActionLayout.getLayoutState();
    }

}
