package com.evberia.e;

import android.support.v4.app.Fragment;

/**
 * A page of the older screens' pagers (AuctionPagerAdapter): a fragment that can load its content
 * again.
 */
public abstract class AuctionTab extends Fragment {

	/** Loads the page's content again. */
	public abstract void refresh();
}
