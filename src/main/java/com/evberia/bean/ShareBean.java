package com.evberia.bean;

import java.io.Serializable;

/**
 * What a list or detail result hands to the share dialog: title, text, link and image.
 */
public class ShareBean implements Serializable {
	/**
	 * Fixed so that a recompile alone does not change the serial form of shared content.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String url;
	private String imgurl;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImgurl() {
		return imgurl;
	}
}
