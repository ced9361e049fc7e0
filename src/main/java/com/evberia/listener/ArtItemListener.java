package com.evberia.listener;

import com.evberia.bean.CommonListBean;

/**
 * Told by the older list adapters that a row's collect button was tapped: collect the row's art,
 * special or session, or cancel its collect.
 */
public interface ArtItemListener {
	/**
	 * bean is the tapped row, an art, special or session.
	 */
	void onCollect(CommonListBean bean);

	void onCancelCollect(CommonListBean bean);
}
