package com.evberia.result;

import com.evberia.bean.ReCatlistBean;

import java.util.List;

/**
 * The art classes to choose from, each with its code and name.
 */
public class SelectClassResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the reply has no classes. There is no setter.
	 */
	private List<ReCatlistBean> classlist;

	public List<ReCatlistBean> getClasslist() {
		return classlist;
	}
}
