/*
 * Displays an image with crop boxes drawn over it and lets touches pick, move or resize those
 * boxes. Each box keeps its own matrix that follows the image: pans add the same translation,
 * while zooms and layouts copy the image matrix. Touch handling depends on the ItemState passed to
 * setCropImage. When locked, touches are refused. While picking, touches focus a box, and lifting
 * commits it, hides the others and ends picking. Otherwise a touch grabs a handle of a box and
 * drags it, and clampToView passes any overhang to panBy.
 */
package com.evberia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evberia.utils.ItemState;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {

    /**
     * Boxes are checked in list order, so when they overlap, the earliest box hit wins.
     */
    public ArrayList<CropBox> cropBoxes = new ArrayList<CropBox>();
    CropBox selectedBox = null;
    /**
     * The hit code from getHit for the grabbed box, passed back to handleMotion on every move.
     */
    int handleMode;
    float lastTouchX;
    float lastTouchY;
    private ItemState cropConfig;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void selectBox(MotionEvent event) {
        // Focus is cleared on every box first, so at most one box is focused when this returns.
        for (int i = 0; i < cropBoxes.size(); i++) {
            CropBox cropBox = cropBoxes.get(i);
            cropBox.setFocus(false);
            cropBox.invalidate();
        }

        for (int i = 0; i < cropBoxes.size(); i++) {
            CropBox cropBox = cropBoxes.get(i);
            int handle = cropBox.getHit(event.getX(), event.getY());
            // a hit value of 1 means the point misses this box
            if (handle != 1) {
                if (!cropBox.hasFocus()) {
                    cropBox.setFocus(true);
                    cropBox.invalidate();
                }
                break;
            }
        }
        invalidate();
    }

    private void clampToView(CropBox cropBox) {
        Rect r = cropBox.drawRect;
        // xDiff is positive when the box's left edge lies left of the view; only when it does not
        // is the right edge checked, which gives a negative value. For a view 1000 wide, left -50
        // gives 50, while left 200 and right 1100 gives -100. The same rule applies vertically,
        // and a box overhanging both sides is corrected at its left or top edge.
        int xDiff = Math.max(0, 0 - r.left);
        int yDiff = Math.max(0, 0 - r.top);

        if (xDiff == 0) {
            xDiff = Math.min(0, getWidth() - r.right);
        }
        if (yDiff == 0) {
            yDiff = Math.min(0, getHeight() - r.bottom);
        }

        if (xDiff != 0 || yDiff != 0) {
            panBy(xDiff, yDiff);
        }
    }

    /**
     * Targets a scale at which the box fills 60% of the tighter view dimension, never below 1. For
     * a 1000 by 800 view, a 500 by 200 box and scale 1: the ratios are 2 and 4, the minimum 2
     * times 0.6 gives 1.2, and the change of 0.2 is about 17% of 1.2. That is above the 10%
     * threshold, so it animates; smaller changes skip the zoom but still clamp.
     */
    private void zoomToBox(CropBox cropBox) {
        Rect cropRect = cropBox.drawRect;
        float cropWidth = cropRect.width();
        float cropHeight = cropRect.height();

        float widthZoomRatio = (float) getWidth() / cropWidth;
        float heightZoomRatio = (float) getHeight() / cropHeight;

        float minRatio = Math.min(widthZoomRatio, heightZoomRatio);
        minRatio *= 0.6F;
        float newScale = Math.max(1, minRatio * getScale());

        if ((Math.abs(newScale - getScale()) / newScale) > 0.1) {
            // The box centre is in image coordinates; mapping it through the image matrix gives
            // the screen point to zoom around.
            float[] coordinates = new float[]{
                    cropBox.cropRect.centerX(),
                    cropBox.cropRect.centerY()
            };
            getImageMatrix().mapPoints(coordinates);
            zoomToAnimated(newScale, coordinates[0], coordinates[1], 300.0F);
        }

        clampToView(cropBox);
    }

    /**
     * Keeps every box's matrix in step with the image after a pan.
     */
    @Override
    protected void postTranslate(float xChange, float yChange) {
        super.postTranslate(xChange, yChange);
        for (int j = 0; j < cropBoxes.size(); j++) {
            CropBox c = cropBoxes.get(j);
            c.matrix.postTranslate(xChange, yChange);
            c.invalidate();
        }
    }

    /**
     * After a zoom, the boxes copy the image matrix outright instead of applying the change.
     */
    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        for (CropBox box : cropBoxes) {
            box.matrix.set(getImageMatrix());
            box.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cropBoxes.size(); i++) {
            CropBox cropBox = cropBoxes.get(i);
            cropBox.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // bitmapDisplayed comes from the base class; with no bitmap there is nothing to align the
        // boxes with.
        if (bitmapDisplayed.getBitmap() == null)
            return;

        for (CropBox box : cropBoxes) {
            box.matrix.set(getImageMatrix());
            box.invalidate();
            // A focused box is zoomed to again on every layout pass.
            if (box.focused) {
                zoomToBox(box);
            }
        }
    }

    /**
     * Requires setCropImage first; without an ItemState the locked check throws
     * NullPointerException. Returning false while locked leaves the event unconsumed by this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ItemState config = cropConfig;
        if (config.locked) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //1.首先判断CropImage当前状态（1选择画框状态，2正常移动状态）
                if (config.picking) {
                    selectBox(event);
                } else {
                    for (int i = 0; i < cropBoxes.size(); i++) {
                        CropBox cropBox = cropBoxes.get(i);
                        int handleType = cropBox.getHit(event.getX(), event.getY());
                        if (handleType != 1) {
                            handleMode = handleType;
                            selectedBox = cropBox;
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            // a hit value of 32 means the box body, which moves the box
                            selectedBox.setMode(handleType == 32 ? CropAction.Move : CropAction.Grow);
                            break;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                //移动结束
                if (config.picking) {
                    // The first focused box becomes chosenBox, and returning here skips the center
                    // call below. If no box is focused, picking stays on and the release falls
                    // through.
                    for (int i = 0; i < cropBoxes.size(); i++) {
                        CropBox cropBox = cropBoxes.get(i);
                        if (cropBox.hasFocus()) {
                            config.chosenBox = cropBox;
                            for (int j = 0; j < cropBoxes.size(); j++) {
                                if (j == i)
                                    continue;

                                CropBox c = cropBoxes.get(j);
                                c.setHidden(true);
                            }
                            zoomToBox(cropBox);
                            cropConfig.picking = false;
                            return true;
                        }
                    }
                } else if (selectedBox != null) {
                    // Releasing a dragged box zooms to it and resets its mode.
                    zoomToBox(selectedBox);
                    selectedBox.setMode(CropAction.None);
                }
                selectedBox = null;
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                if (config.picking) {
                    selectBox(event);
                } else if (selectedBox != null) {
                    // The deltas are measured from the previous move event, not from the first
                    // touch, so each call applies only the latest step.
                    float moveX = event.getX() - lastTouchX;
                    float moveY = event.getY() - lastTouchY;
                    selectedBox.handleMotion(handleMode, moveX, moveY);

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    clampToView(selectedBox);
                }
                break;
        }
        // center runs on both axes after every release or move that reaches this point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                center(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                center(true, true);
                break;
        }

        return true;
    }

    public void setCropImage(ItemState state) {
        cropConfig = state;
    }
}
