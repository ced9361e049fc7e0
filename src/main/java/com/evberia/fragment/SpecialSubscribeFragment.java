package com.evberia.fragment;

import com.evberia.bean.MySubscribeSpecialBean;
import com.evberia.model.TypedTextItem;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.result.MySubscribeSpecialResult;

import java.util.List;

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
		return ApiPaths.SUBSCRIBE_SPECIAL_LIST;
	}

	@Override
	void showLabels(BaseResult result) {
		MySubscribeSpecialResult labels = (MySubscribeSpecialResult) result;
		rssView.setLabels(1, labels.getMytaglist(), labels.getSystemtaglist());
	}

	@Override
	void send(boolean added, List<TypedTextItem> labels) {
		StringBuilder codes = new StringBuilder();
		for (TypedTextItem label : labels) {
			codes.append(codes.length() > 0 ? "," : "").append(((MySubscribeSpecialBean) label).getCode());
		}
		if (added) {
			ApiClient.getInstance(getActivity()).subscribeSpecials(handler, codes.toString());
		} else {
			ApiClient.getInstance(getActivity()).unsubscribeSpecials(handler, codes.toString());
		}
	}
}
