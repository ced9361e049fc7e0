package com.evberia.e;

/**
 * The auction screen's preview tab: the sessions still to come.
 */
public class PreviewFragment extends SessionsTab {

	public PreviewFragment() {
		// ispre 1: the sessions still in preview.
		super(1);
	}
}
