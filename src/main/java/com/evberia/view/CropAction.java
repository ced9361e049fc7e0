/*
 * Interaction modes for a crop box: idle, moving it, or growing it.
 */
package com.evberia.view;

public enum CropAction {
    None, Move, Grow
}
