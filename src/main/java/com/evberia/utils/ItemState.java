/*
 * A plain mutable holder that pairs a CropBox view with its selected and visible flags.
 */
package com.evberia.utils;

import com.evberia.view.CropBox;

public class ItemState {
    public boolean selected;
    public boolean visible;
    public CropBox itemView;
}
