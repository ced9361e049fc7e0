package com.evberia.bean;

import java.io.Serializable;

/**
 * One extra-info row of a session or special: an optional picture, the text in normal, large and
 * small forms, and whether it is set in italics (1) or not (0).
 */
public class ExtraInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized rows readable after a recompile, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String picurl;
	private String text;
	private String bigtext;
	private String smalltext;
	private int isitalic;

	public String getPicurl() {
		return picurl;
	}

	public String getText() {
		return text;
	}

	public String getBigtext() {
		return bigtext;
	}

	public String getSmalltext() {
		return smalltext;
	}

	public int getIsitalic() {
		return isitalic;
	}
}
