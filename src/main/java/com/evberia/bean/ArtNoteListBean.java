package com.evberia.bean;

import java.io.Serializable;

/**
 * One note that the user wrote on an art.
 */
public class ArtNoteListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}
}
