package com.evberia.e;

/**
 * Told by ArtDetailItem how far its page is scrolled, in pixels from the top.
 */
public interface OnPageScrolledListener {
	/**
	 * y is the vertical scroll offset of the page in pixels.
	 */
	void onScrollChanged(int y);
}
