package com.evberia.e;

/**
 * The auction screen's result tab: the sessions that have ended.
 */
public class ResultFragment extends SessionsTab {

	public ResultFragment() {
		// ispre 0: the sessions that have ended.
		super(0);
	}
}
