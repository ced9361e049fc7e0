package com.evberia.fragment;

import com.evberia.bean.ArtBean;

/**
 * One page of the art detail pager: the detail page of a list row's art, telling the pager's
 * screen how far it is scrolled.
 */
public class ArtDetailItem extends com.evberia.e.ArtDetailItem {
	private OnPageScrolledListener scrolledListener;

	public void setDetail(ArtBean detail) {
		// The detail is passed straight to the base page.
		setArtBean(detail);
	}

	public void setOnPageScrolledListener(OnPageScrolledListener listener) {
		this.scrolledListener = listener;
	}

	@Override
	protected void onPageScrolled(int y) {
		// With no listener set, scroll positions are dropped.
		if (scrolledListener != null) {
			scrolledListener.onScrolled(y);
		}
	}
}
