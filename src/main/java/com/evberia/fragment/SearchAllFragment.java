/*
 * Shows hot and recent keywords for the chosen kind and starts the matching search screen.
 * setCurrentItem records the kind and, once the view exists, asks ApiClient for that kind's
 * keywords; the main-thread handler rebuilds both keyword areas from the reply. onViewCreated
 * repeats the request, so a kind set before the view existed is loaded then. Each keyword becomes
 * a TextView whose tap calls search with its text.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.SearchAuctionActivity;
import com.evberia.ac.SearchCompanyActivity;
import com.evberia.ac.SearchLotActivity;
import com.evberia.ac.SearchSpecialActivity;
import com.evberia.net.ApiClient;
import com.evberia.result.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * The body of the main search screen: the hot and the recent keywords of the chosen kind (0 lots,
 * 1 specials, 2 auction sessions, 3 auction houses). A keyword, tapped or typed, opens the search
 * screen of that kind.
 */
public class SearchAllFragment extends Fragment implements View.OnClickListener {
	/**
	 * Indexed by currentItem, so the order must match the kinds 0 to 3, and currentItem must stay
	 * within 0 to 3.
	 */
	private static final Class<?>[] SCREENS = {
		SearchLotActivity.class, SearchSpecialActivity.class, SearchAuctionActivity.class, SearchCompanyActivity.class};
	private int currentItem;
	private LinearLayout hotLayout, historyLayout;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			SearchResult result = (SearchResult) msg.getData().getSerializable("data");
			// A reply that arrives after the view is gone, that failed, or that has no data
			// changes nothing.
			if (getView() != null && msg.what == ApiClient.REQUEST_SUCCESS && result != null) {
				// Both areas are emptied before words are added, so a new kind's words replace the
				// old ones rather than joining them.
				hotLayout.removeAllViews();
				if (result.getHotkeywordslist() != null) {
					// Each inner list of hot words becomes one row, while each recent word gets a
					// row to itself.
					for (List<String> row : result.getHotkeywordslist()) {
						addWords(hotLayout, row);
					}
				}
				historyLayout.removeAllViews();
				if (result.getHistorykeywordslist() != null) {
					for (String word : result.getHistorykeywordslist()) {
						addWords(historyLayout, Collections.singletonList(word));
					}
				}
			}
		}
	};

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		// Before the view exists the kind is only stored, and onViewCreated asks for it.
		if (getView() != null) {
			ApiClient.getInstance(getActivity()).getSearchKeywords(handler, currentItem);
		}
	}

	/** Opens the search screen of the chosen kind for the keyword. */
	public void search(String keyword) {
		// The keyword goes as it is, under the extra "keyword".
		startActivity(new Intent(getActivity(), SCREENS[currentItem]).putExtra("keyword", keyword));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_all, container, false);
		hotLayout = (LinearLayout) view.findViewById(R.id.ll_hot);
		historyLayout = (LinearLayout) view.findViewById(R.id.ll_history);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setCurrentItem(currentItem);
	}

	/** One row of keywords, each a tappable word. */
	private void addWords(LinearLayout layout, List<String> words) {
		// A LinearLayout is horizontal by default, so the words sit side by side.
		LinearLayout row = new LinearLayout(getActivity());
		for (String word : words) {
			// Inflated against row for its layout params but not attached, since addView follows.
			TextView text = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_word, row, false);
			text.setText(word);
			text.setOnClickListener(this);
			row.addView(text);
		}
		layout.addView(row);
	}

	@Override
	public void onClick(View v) {
		// The tapped word's own text is the keyword searched.
		search(((TextView) v).getText().toString());
	}
}
