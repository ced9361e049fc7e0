package com.evberia.result;

/**
 * The about page: the URL of the page to show.
 */
public class AboutUsResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Left null when the reply has no url. There is no setter.
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
