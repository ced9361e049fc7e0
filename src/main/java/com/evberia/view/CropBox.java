/*
 * Interactive crop selection kept in image coordinates as cropRect, bounded by imageRect and
 * mapped to the screen through imageMatrix into displayRect. A touch is first classified by
 * getHandleAt into a bitmask of edges or a move. resizeByHandle then turns a screen-space drag
 * into image units and passes it to moveBy or growBy. Those two clamp the rect to the image, and
 * growBy also enforces a minimum size, before they recompute displayRect and invalidate the view.
 * drawCropView paints the dimmed surroundings, the border and the handles from displayRect. view,
 * imageMatrix, cropRect and imageRect must be set before any of these methods run.
 */
package com.evberia.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CropBox {
    /**
     * Bit flags returned by getHandleAt and tested by resizeByHandle. Edge flags are ORed
     * together, and in the rectangular case they are ORed onto GROW_NONE, so a touch near the left
     * and top edges yields 1|2|8 = 11.
     */
    private static final int GROW_NONE = 1;
    private static final int GROW_LEFT_EDGE = 2;
    private static final int GROW_RIGHT_EDGE = 4;
    private static final int GROW_TOP_EDGE = 8;
    private static final int GROW_BOTTOM_EDGE = 16;
    private static final int GROW_MOVE = 32;
    /**
     * Smallest width, and the smallest height when the aspect is free, that growBy accepts; it is
     * compared against cropRect, so it is in image units.
     */
    private static final float MIN_CROP_LENGTH_PX = 25F;
    /**
     * Touch tolerance in screen pixels around an edge or the circle's rim.
     */
    private static final float HANDLE_HALF_WIDTH = 20F;
    /**
     * When false, drawCropView draws only a black outline of displayRect.
     */
    public boolean active;
    /**
     * Rounded screen-space copy of cropRect, refreshed by updateDisplayRect, moveBy and growBy.
     */
    public Rect displayRect;
    /**
     * imageRect bounds every move and grow, and cropRect is the selection; both are in image
     * coordinates.
     */
    public RectF imageRect, cropRect;
    /**
     * Maps image coordinates to view coordinates for computeDisplayRect.
     */
    public Matrix imageMatrix;
    View view;
    private Drawable handleTopLeft, handleTopRight, handleBottomLeft, handleBottomRight;
    /**
     * When true, drawCropView returns without drawing anything.
     */
    boolean hidden;
    private CropAction mode;
    /**
     * When set, growBy keeps width / height equal to aspectRatio.
     */
    private boolean fixedAspect;
    private float aspectRatio;
    /**
     * Switches hit-testing and drawing from a rectangle to a circle inscribed by width.
     */
    private boolean circular;
    private Paint dimPaint, clearPaint, borderPaint;

    /**
     * Copies cropRect first, because mapRect overwrites its argument and cropRect must stay in
     * image units; each edge is rounded, so 10.4 becomes 10 and 10.5 becomes 11.
     */
    private Rect computeDisplayRect() {
        RectF displayRect = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

        imageMatrix.mapRect(displayRect);

        return new Rect(Math.round(displayRect.left), Math.round(displayRect.top), Math.round(displayRect.right),
                Math.round(displayRect.bottom));
    }

    // Returns a bitmask of GROW_* flags for the touched edges, or GROW_MOVE inside the box.
    public int getHandleAt(float x, float y) {
        // Hit-testing uses a freshly mapped rect, so it reflects the current imageMatrix even if
        // the cached displayRect field is stale.
        Rect displayRect = computeDisplayRect();

        int result = GROW_NONE;

        // A touch within 20 px of the rim picks the single edge on its dominant axis; for example
        // distX = -5 and distY = -40 gives the top edge. Inside the rim the touch means move, and
        // outside it nothing is hit. Here the result is assigned rather than ORed, so bit 1 is
        // absent.
        if (circular) {
            float distX = x - displayRect.centerX();
            float distY = y - displayRect.centerY();
            int dist = (int) Math.sqrt(distX * distX + distY * distY);
            int radius = (int) (this.displayRect.width() / 2);
            int delta = Math.abs(dist - radius);

            if (delta <= HANDLE_HALF_WIDTH) {
                if (Math.abs(distY) > Math.abs(distX)) {
                    if (distY < 0) {
                        result = GROW_TOP_EDGE;
                    } else {
                        result = GROW_BOTTOM_EDGE;
                    }
                } else {
                    if (distX < 0) {
                        result = GROW_LEFT_EDGE;
                    } else {
                        result = GROW_RIGHT_EDGE;
                    }
                }
            } else if (dist < radius) {
                result = GROW_MOVE;
            }
        } else {
            // Edge bands reach 20 px beyond the box, so a touch just outside a corner still counts
            // for both of that corner's edges.
            boolean verticalCheck = (y >= displayRect.top - HANDLE_HALF_WIDTH) && (y < displayRect.bottom + HANDLE_HALF_WIDTH);
            boolean horizCheck = (x >= displayRect.left - HANDLE_HALF_WIDTH) && (x < displayRect.right + HANDLE_HALF_WIDTH);

            if ((Math.abs(displayRect.left - x) < HANDLE_HALF_WIDTH) && verticalCheck) {
                result |= GROW_LEFT_EDGE;
            }

            if ((Math.abs(displayRect.right - x) < HANDLE_HALF_WIDTH) && verticalCheck) {
                result |= GROW_RIGHT_EDGE;
            }

            if ((Math.abs(displayRect.top - y) < HANDLE_HALF_WIDTH) && horizCheck) {
                result |= GROW_TOP_EDGE;
            }

            if ((Math.abs(displayRect.bottom - y) < HANDLE_HALF_WIDTH) && horizCheck) {
                result |= GROW_BOTTOM_EDGE;
            }

            // Move is chosen only if no edge matched and the truncated point lies inside the rect.
            if ((result == GROW_NONE) && (displayRect.contains((int) x, (int) y))) {
                result = GROW_MOVE;
            }
        }

        return result;
    }

    /**
     * dx and dy are screen-pixel deltas. The ratios convert them to image units; for example, a
     * cropRect 200 wide shown 400 px wide gives a ratio of 0.5, so a 10 px drag becomes 5.
     */
    public void resizeByHandle(int handle, float dx, float dy) {
        Rect displayRect = computeDisplayRect();

        // Only the exact value 1 returns early; edge masks from getHandleAt also carry bit 1 but
        // never equal 1.
        if (handle == GROW_NONE) {
            return;
        }

        if (handle == GROW_MOVE) {
            float widthRatio = cropRect.width() / displayRect.width();
            float heightRatio = cropRect.height() / displayRect.height();
            moveBy(dx * widthRatio, dy * heightRatio);
        } else {
            // An axis whose edges were not touched receives a zero delta, so growBy changes only
            // the dragged dimension unless the aspect is fixed.
            boolean verticalChange = (handle & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) != 0;
            boolean horizChange = (handle & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) != 0;
            float widthRatio = cropRect.width() / displayRect.width();
            float heightRatio = cropRect.height() / displayRect.height();
            // growBy grows both sides symmetrically, so the sign is flipped for the left and top
            // edges; dragging the left edge left (dx < 0) then enlarges the box.
            growBy((horizChange ? dx : 0) * widthRatio * ((handle & GROW_LEFT_EDGE) != 0 ? -1 : 1),
                    (verticalChange ? dy : 0) * heightRatio * ((handle & GROW_TOP_EDGE) != 0 ? -1 : 1));
        }
    }

    /**
     * When active, everything in the view's drawing rect outside displayRect is dimmed, then the
     * border path is drawn, then the handles.
     */
    public void drawCropView(Canvas canvas) {
        if (hidden) return;

        canvas.save();

        Path cropBoundsPath = new Path();

        if (!isActive()) {
            borderPaint.setColor(Color.BLACK);

            canvas.drawRect(displayRect, borderPaint);
        } else {

            Rect bounds = new Rect();
            view.getDrawingRect(bounds);

            if (circular) {
                float width = displayRect.width();
                float height = displayRect.height();

                float cx = displayRect.left + (width / 2F);
                float cy = displayRect.top + (height / 2F);
                float radius = width / 2F;

                cropBoundsPath.addCircle(cx, cy, radius, Path.Direction.CW);

                borderPaint.setColor((int) 0xFFEF04D6);
            } else {
                cropBoundsPath.addRect(new RectF(displayRect), Path.Direction.CW);

                // Colour 0 is fully transparent, so a rectangular box shows no border line, only
                // its corner handles.
                borderPaint.setColor(0);
            }

            // The region is the view bounds minus displayRect. It is split into rectangles because
            // a region with a hole cannot be drawn as one rect; even a circular box uses its
            // bounding rectangle here.
            Region clipRegion = new Region();
            clipRegion.set(bounds);
            clipRegion.op(displayRect, Region.Op.DIFFERENCE);

            RegionIterator iter = new RegionIterator(clipRegion);

            Rect r = new Rect();

            while (iter.next(r)) {
                canvas.drawRect(r, isActive() ? dimPaint : clearPaint);
            }

            canvas.restore();
            canvas.drawPath(cropBoundsPath, borderPaint);

            // In Grow mode a circular box gets one handle on the rim at 45 degrees up and to the
            // right. For a width of 200, the radius is 100 and the offset is round(cos 45° × 100)
            // = 71, so the handle is centred at (cx + 71, cy - 71).
            if (mode == CropAction.Grow && circular) {
                int width = handleTopLeft.getIntrinsicWidth();
                int height = handleTopLeft.getIntrinsicHeight();

                int offset = (int) Math.round(Math.cos(Math.PI / 4D) * (displayRect.width() / 2D));

                int left = displayRect.left + displayRect.width() / 2 + offset - width / 2;
                int top = displayRect.top + displayRect.height() / 2 - offset - height / 2;

                handleTopLeft.setBounds(left, top, left + handleTopLeft.getIntrinsicWidth(), top + handleTopLeft.getIntrinsicHeight());
                handleTopLeft.draw(canvas);
            }

            // The four corner handles are centred on the corners, all sized from handleTopLeft's
            // intrinsic size.
            if (!circular) {
                int left = displayRect.left;
                int right = displayRect.right;
                int top = displayRect.top;
                int bottom = displayRect.bottom;
                int horizWidth = handleTopLeft.getIntrinsicWidth() / 2;
                int horizHeight = handleTopLeft.getIntrinsicHeight() / 2;

                handleTopLeft.setBounds(left - horizWidth, top - horizHeight, left + horizWidth, top + horizHeight);
                handleTopLeft.draw(canvas);

                handleTopRight.setBounds(right - horizWidth, top - horizHeight, right + horizWidth, top + horizHeight);
                handleTopRight.draw(canvas);

                handleBottomLeft.setBounds(left - horizWidth, bottom - horizHeight, left + horizWidth, bottom + horizHeight);
                handleBottomLeft.draw(canvas);

                handleBottomRight.setBounds(right - horizWidth, bottom - horizHeight, right + horizWidth, bottom + horizHeight);
                handleBottomRight.draw(canvas);
            }
        }
    }

    /**
     * Redraws only when the mode actually changes.
     */
    public void setMode(CropAction mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Call after cropRect or imageMatrix changes outside moveBy and growBy, so that drawing and
     * hit-testing agree.
     */
    public void updateDisplayRect() {
        displayRect = computeDisplayRect();
    }

    /**
     * dx and dy are in image units. After the offset, the first correction pushes the rect right
     * or down if it crossed the left or top edge, and the second pushes it left or up if it
     * crossed the right or bottom edge. For example, with an image spanning 0..100, a crop at
     * 80..110 is moved by -10 to 70..100. If the crop is wider than the image, the second
     * correction wins.
     */
    void moveBy(float dx, float dy) {
        Rect invalidateRect = new Rect(displayRect);

        cropRect.offset(dx, dy);

        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));

        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));

        displayRect = computeDisplayRect();
        invalidateRect.union(displayRect);

        invalidateRect.inset(-10, -10);
        view.invalidate();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * dx and dy are per-side growth in image units, because inset(-dx, -dy) widens the rect by
     * 2·dx. With a fixed aspect, the non-zero delta drives the other; for example, aspect 2 and dx
     * = 10 gives dy = 5.
     */
    void growBy(float dx, float dy) {
        if (fixedAspect) {
            if (dx != 0) {
                dy = dx / aspectRatio;
            } else if (dy != 0) {
                dx = dy * aspectRatio;
            }
        }

        RectF r = new RectF(cropRect);

        // Growth is capped so the width never exceeds the image. For an image 100 wide, a crop 90
        // wide and dx = 10, dx becomes 5 and the width becomes exactly 100. Shrinking (dx ≤ 0)
        // skips the cap.
        if (dx > 0F && (r.width() + 2F * dx) > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;

            if (fixedAspect) {
                dy = dx / aspectRatio;
            }
        }

        if (dy > 0F && (r.height() + 2F * dy) > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;

            if (fixedAspect) {
                dx = dy * aspectRatio;
            }
        }

        r.inset(-dx, -dy);

        // A result below the minimum size discards the whole change rather than clamping it, so
        // the box keeps its old size.
        if (!(r.width() < MIN_CROP_LENGTH_PX)) {
            if (!fixedAspect) {
                if (r.height() < MIN_CROP_LENGTH_PX) {
                    return;
                }
            } else {
                if (r.height() < (MIN_CROP_LENGTH_PX / aspectRatio)) {
                    return;
                }
            }

            // The grown rect is shifted back inside the image without resizing; left is checked
            // before right and top before bottom.
            if (r.left < imageRect.left) {
                r.offset(imageRect.left - r.left, 0);
            } else if (r.right > imageRect.right) {
                r.offset(-(r.right - imageRect.right), 0);
            }

            if (r.top < imageRect.top) {
                r.offset(0, imageRect.top - r.top);
            } else if (r.bottom > imageRect.bottom) {
                r.offset(0, -(r.bottom - imageRect.bottom));
            }

            cropRect.set(r);

            displayRect = computeDisplayRect();

            view.invalidate();
        }
    }
}
