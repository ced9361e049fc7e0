package com.evberia.result;

import java.util.List;

/**
 * A plain list of city names (the cities of the preview lists, or of the auction houses).
 */
public class PrecitylistResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the reply has no list. There is no setter.
	 */
	private List<String> datalist;

	public List<String> getDatalist() {
		return datalist;
	}
}
