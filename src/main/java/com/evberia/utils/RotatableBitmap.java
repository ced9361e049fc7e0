/*
 * Pairs a bitmap with a rotation in degrees and derives the Matrix and on-screen size for drawing
 * it turned. The matrix moves the bitmap centre to the origin, rotates, then moves it to the
 * centre of the rotated bounds: for 90 degrees on a 200x100 bitmap that is (-100,-50), rotate,
 * then (+50,+100).
 */
package com.evberia.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
  private Bitmap bitmap;
  private int rotation;

  public RotatableBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    rotation = 0;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Matrix getRotationMatrix() {
    Matrix matrix = new Matrix();
    if (rotation != 0) {
      matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
      matrix.postRotate(rotation);
      matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
    }
    return matrix;
  }

  public boolean isRotated90() {
    // Integer division: 90 and 270 give odd quotients and swap width and height, 180 gives 2 and
    // does not, and 45 gives 0 and counts as unrotated.
    int n = rotation / 90;
    return n % 2 != 0;
  }

  public int getDisplayHeight() {
    return isRotated90() ? bitmap.getWidth() : bitmap.getHeight();
  }

  public int getDisplayWidth() {
    return isRotated90() ? bitmap.getHeight() : bitmap.getWidth();
  }
}
