package com.evberia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.ac.SubscribeActivity;
import com.evberia.model.TypedTextItem;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.util.AppUtils;
import com.evberia.view.LabelChangeListener;
import com.evberia.view.LoadingView;
import com.evberia.view.SetRssView;
import com.evberia.view.ToastUtil;

import java.util.List;

/**
 * A page of the subscriptions (SubscribeActivity): the signed-in user's labels of one kind and
 * the others on offer, in a SetRssView. A label subscribed or dropped there is sent at once; while
 * such a change is on its way the page holds the screen (tab change, back) and does what was asked
 * when the reply is in. A refused change brings the server's labels back.
 */
public abstract class SubscribeFragment extends Fragment implements LabelChangeListener {
	SetRssView rssView;
	private LoadingView loadingView;
	/**
	 * True from reload until load()'s reply, so onSelected does not ask twice.
	 */
	private boolean loading;
	/**
	 * Changes sent whose reply is not in yet. Tab change and back wait for 0.
	 */
	private int sending;
	private String pendingTag;
	private boolean pendingBack;
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A reply after the view is gone is dropped, since onReply uses views and the
			// activity.
			if (getView() != null) {
				onReply((String) msg.obj, msg.what == ApiClient.REQUEST_SUCCESS,
						(BaseResult) msg.getData().getSerializable("data"), msg.getData().getString("desc"));
			}
		}
	};

	/** Asks the server for the page's labels; the reply goes to the handler. */
	abstract void load();

	/** Shows the labels of a reply to load(). */
	abstract void showLabels(BaseResult result);

	/** What the server knows a label by. */
	abstract String keyOf(TypedTextItem label);

	/** Sends the labels subscribed (added) or dropped, their keys joined by commas; the reply goes to the handler. */
	abstract void send(boolean added, String keys);

	/** The path load() asks. */
	abstract String labelsPath();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subscribe, container, false);
		rssView = (SetRssView) view.findViewById(R.id.rssView);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		rssView.setChangeListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		reload();
	}

	/** The page is shown: its labels are asked for again (unless they are on their way). */
	public void onSelected() {
		if (getView() != null && !loading) {
			reload();
		}
	}

	/** Keeps the page while a change is on its way; the tab asked for is shown when it is in. */
	public boolean blocksTabChange(String tag) {
		if (sending > 0) {
			pendingTag = tag;
			return true;
		}
		return false;
	}

	/** The page takes no key: back and the others go on to the screen's handling. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** Keeps the screen while a change is on its way; it closes when the change is in. */
	public boolean onBackPressed() {
		if (sending > 0) {
			pendingBack = true;
			return true;
		}
		return false;
	}

	@Override
	public void onLabelsChanged(int mode, boolean added, List<TypedTextItem> labels) {
		// Counted before sending so blocksTabChange and onBackPressed hold the screen at once.
		sending++;
		StringBuilder keys = new StringBuilder();
		for (TypedTextItem label : labels) {
			// Keys joined without a trailing comma, e.g. "a,b,c". An empty list sends an empty
			// string.
			keys.append(keys.length() > 0 ? "," : "").append(keyOf(label));
		}
		send(added, keys.toString());
	}

	private void reload() {
		loading = true;
		loadingView.show();
		load();
	}

	/** A reply to load() or to a change sent. */
	void onReply(String path, boolean ok, BaseResult result, String desc) {
		// Replies are told apart by path only; labelsPath must differ from the paths send() uses.
		if (AppUtils.isSameApi(labelsPath(), path)) {
			loading = false;
			loadingView.hide();
			if (ok) {
				showLabels(result);
			} else {
				ToastUtil.show(getActivity(), desc);
			}
			return;
		}
		// Each other reply ends one change, so send must bring exactly one reply per call.
		sending--;
		ToastUtil.show(getActivity(), desc);
		if (!ok) {
			// A refused change reloads so the view shows the server's labels again.
			reload();
		}
		// Back wins over a pending tab: the screen closes and the tab is not selected. Only the
		// last tab asked for is kept.
		if (sending == 0 && pendingBack) {
			getActivity().finish();
		} else if (sending == 0 && pendingTag != null) {
			((SubscribeActivity) getActivity()).selectTab(pendingTag);
			pendingTag = null;
		}
	}
}
