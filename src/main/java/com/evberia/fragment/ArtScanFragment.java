package com.evberia.fragment;

/**
 * The scan history's tab of scanned arts.
 */
public class ArtScanFragment extends ScanListFragment {

	public ArtScanFragment() {
		// "art" is the type asked for in the history; taps on rows of this type open the art
		// detail.
		super("art");
	}
}
