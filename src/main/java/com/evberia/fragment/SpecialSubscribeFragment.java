/*
 * Specials page of the subscriptions: its labels come from loadSpecialSubscriptions and are shown
 * as the user's list and the system's list, and each change is sent keyed by the special's code.
 */
package com.evberia.fragment;

import com.evberia.bean.MySubscribeSpecialBean;
import com.evberia.model.TypedTextItem;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.result.MySubscribeSpecialResult;

/**
 * The specials subscribed and the others offered, by their codes.
 */
public class SpecialSubscribeFragment extends SubscribeFragment {

	@Override
	void load() {
		ApiClient.getInstance(getActivity()).loadSpecialSubscriptions(handler);
	}

	@Override
	String labelsPath() {
		// onReply tells a load reply from a change reply by this path, so the label list's reply
		// must come back under it.
		return ApiPaths.SUBSCRIBE_SPECIAL_LIST;
	}

	@Override
	void showLabels(BaseResult result) {
		MySubscribeSpecialResult labels = (MySubscribeSpecialResult) result;
		rssView.setLabels(1, labels.getMytaglist(), labels.getSystemtaglist());
	}

	@Override
	String keyOf(TypedTextItem label) {
		// Every label on this page must be a MySubscribeSpecialBean, or this cast throws.
		return ((MySubscribeSpecialBean) label).getCode();
	}

	@Override
	void send(boolean added, String codes) {
		if (added) {
			ApiClient.getInstance(getActivity()).subscribeSpecials(handler, codes);
		} else {
			ApiClient.getInstance(getActivity()).unsubscribeSpecials(handler, codes);
		}
	}
}
