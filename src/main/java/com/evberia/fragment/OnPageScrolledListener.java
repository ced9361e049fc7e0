package com.evberia.fragment;

/**
 * Told by ArtDetailItem how far its page is scrolled, in pixels from the top.
 */
public interface OnPageScrolledListener {
	/**
	 * scrollY is the vertical scroll offset of the page in pixels.
	 */
	void onScrolled(int scrollY);
}
