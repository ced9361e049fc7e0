package com.evberia.bean;

import java.io.Serializable;

/**
 * One note that the user wrote on an art: its id, its text and the price noted with it.
 */
public class ArtNoteListBean implements Serializable {
	/**
	 * Fixed so that recompiling does not change the serial form.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String content;
	private String price;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getPrice() {
		return price;
	}
}
