package com.evberia.fragment;

/**
 * The scan history's tab of scanned sessions (auctions).
 */
public class SessionScanFragment extends ScanListFragment {

	public SessionScanFragment() {
		// The kind of scan this tab lists; SpecialScanFragment passes "special".
		super("session");
	}
}
