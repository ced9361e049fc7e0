package com.evberia.ac;

import com.evberia.bean.CommonListBean;

import java.io.Serializable;

/**
 * The home page's tag on a collect request: the row's bean and the list it came from (1 the
 * subscription list, 2 the "guess you like" list), handed back with the reply.
 */
final class CollectTag implements Serializable {
	/**
	 * This is fixed so a serialized tag still reads back after compatible edits to this class.
	 */
	private static final long serialVersionUID = 1L;
	final CommonListBean bean;
	final int listType;

	CollectTag(HomepageActivity activity, CommonListBean bean, int listType) {
		this.bean = bean;
		this.listType = listType;
	}
}
