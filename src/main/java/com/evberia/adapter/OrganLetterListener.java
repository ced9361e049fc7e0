/*
 * Callback that receives the chosen organization's position, code and display name.
 */
package com.evberia.adapter;

public interface OrganLetterListener {

	void onOrganSelected(int position, String organCode, String organName);
}
