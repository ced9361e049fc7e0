package com.evberia.fragment;

/**
 * The scan history's tab of scanned specials.
 */
public class SpecialScanFragment extends ScanListFragment {

	public SpecialScanFragment() {
		super("special");
	}
}
