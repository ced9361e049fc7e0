/*
 * Holds one MyTextView reference, null until set, read and written through its accessor pair.
 */
package com.evberia.adapter;

import com.evberia.view.MyTextView;

public final class TitleHolder {

	private MyTextView nameView;

	public final MyTextView getNameView() {
		return this.nameView;
	}

	public final void setNameView(MyTextView view) {
		this.nameView = view;
	}
}
