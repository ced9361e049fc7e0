/*
 * Glide bitmap target that adds one step to the normal failure handling; ofCenterInside is the
 * preset most callers need.
 */
package com.evberia.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Applies the given scale type to the view when loading fails.
 */
public class ScaleTypeTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
  ImageView.ScaleType scaleType;

  public ScaleTypeTarget(ImageView view, ImageView.ScaleType scaleType) {
    super(view);
    this.scaleType = scaleType;
  }

  public static ScaleTypeTarget ofCenterInside(ImageView view) {
    return new ScaleTypeTarget(view, ImageView.ScaleType.CENTER_INSIDE);
  }

  @Override public void onLoadFailed(Exception e, Drawable drawable) {
    // The superclass runs first and shows the error drawable, and the scale type change then
    // applies to it.
    super.onLoadFailed(e, drawable);
    getView().setScaleType(scaleType);
  }

}
