package com.evberia.view;

/**
 * Told by WheelLinearLayout that its wheels were tapped without being turned.
 */
public interface WheelClickListener {
	void onClick();
}
