/*
 * Empty interface; ArtItemAdapter3 only stores the instance given to setListener.
 */
package com.evberia.adapter;

public interface ArtItemListener {

}
