/*
 * Callback receiving the code and title of a tapped art class.
 */
package com.evberia.adapter;

public interface ArtClassSelectListener {
    void onArtClassSelected(String classCode, String classTitle);
}
