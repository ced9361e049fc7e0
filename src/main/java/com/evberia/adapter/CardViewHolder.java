/*
 * Holds references to two RoundedImageView widgets and two TextView widgets, so a row's views can
 * be looked up once and then reused. Each field starts as null and is read and written only
 * through its own getter and setter.
 */
package com.evberia.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CardViewHolder {

	private RoundedImageView avatarView;
	private TextView titleView;
	private TextView subtitleView;
	private RoundedImageView coverView;

	public final TextView getTitleView() {
		return this.titleView;
	}

	public final void setTitleView(TextView view) {
		this.titleView = view;
	}

	public final void setAvatarView(RoundedImageView imageView) {
		this.avatarView = imageView;
	}

	public final TextView getSubtitleView() {
		return this.subtitleView;
	}

	public final void setSubtitleView(TextView view) {
		this.subtitleView = view;
	}

	public final void setCoverView(RoundedImageView imageView) {
		this.coverView = imageView;
	}

	public final RoundedImageView getAvatarView() {
		return this.avatarView;
	}

	public final RoundedImageView getCoverView() {
		return this.coverView;
	}
}
