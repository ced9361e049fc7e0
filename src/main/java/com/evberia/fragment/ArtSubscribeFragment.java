/*
 * Subscribes and unsubscribes art keywords through the shared SubscribeFragment screen. It
 * supplies the parts that differ: which list to load and the path its reply carries, how the
 * labels are shown, which text identifies a label, and which subscribe call to send. The add
 * button opens AddSubscribeArt, and a keyword it returns is added to the subscribed labels.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberia.ac.AddSubscribeArt;
import com.evberia.bean.MySubscribeArtBean;
import com.evberia.model.TypedTextItem;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.result.MySubscribeArtResult;

/**
 * The art keywords subscribed and the ones offered; "添加" asks for a keyword of one's own
 * (AddSubscribeArt, which answers with code 10 and the keyword as "name", or no name when the box
 * was left blank).
 */
public class ArtSubscribeFragment extends SubscribeFragment {
	private static final int ADD_ART = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		rssView.setAddOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), AddSubscribeArt.class), ADD_ART);
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All four checks must hold; a cancelled screen returns another code and usually no data,
		// so nothing is added.
		if (requestCode == ADD_ART && resultCode == 10 && data != null && data.getStringExtra("name") != null) {
			// Only the display name is set on the new label.
			MySubscribeArtBean label = new MySubscribeArtBean();
			label.setDisplayName(data.getStringExtra("name"));
			rssView.addRssedLabel(label);
		}
	}

	@Override
	void load() {
		ApiClient.getInstance(getActivity()).loadArtSubscriptions(handler);
	}

	@Override
	String labelsPath() {
		return ApiPaths.SUBSCRIBE_ART_LIST;
	}

	@Override
	void showLabels(BaseResult result) {
		MySubscribeArtResult labels = (MySubscribeArtResult) result;
		// Both the user's keywords and the offered ones are shown.
		rssView.setLabels(3, labels.getMytaglist(), labels.getSystemtaglist());
	}

	@Override
	String keyOf(TypedTextItem label) {
		// A keyword is its own key, so its text is what subscribe and unsubscribe receive.
		return label.getText();
	}

	@Override
	void send(boolean added, String keywords) {
		// added picks subscribe or unsubscribe for the joined keywords the base class passes.
		if (added) {
			ApiClient.getInstance(getActivity()).subscribeArts(handler, keywords);
		} else {
			ApiClient.getInstance(getActivity()).unsubscribeArts(handler, keywords);
		}
	}
}
