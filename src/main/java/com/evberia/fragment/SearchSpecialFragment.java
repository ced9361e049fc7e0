/*
 * Lists the specials a search finds: request() passes the keyword, tab and filters to
 * searchSpecials, the HomeSpecialResult reply gives the rows and whether more pages follow, and a
 * tapped row opens SpecialArtActivity.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Handler;

import com.evberia.ac.SpecialArtActivity;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.result.HomeSpecialResult;

import java.util.List;

/**
 * The specials (专场) a search found, of the preview or the result tab.
 */
public class SearchSpecialFragment extends SearchListFragment {
	private String classCode;

	public void applyFilter(String time1, String time2, String organCode, String city, String classCode, int currentItem) {
		setFilter(time1, time2, organCode, city, currentItem);
		// classCode is stored before reload(), so a request made from it already carries the new
		// class.
		this.classCode = classCode;
		reload();
	}

	@Override
	void request(Handler handler, int page) {
		ApiClient.getInstance(getActivity()).searchSpecials(handler, page, currentItem, keyword, time1, time2, organCode, city, classCode);
	}

	@Override
	List<? extends CommonListBean> rowsOf(BaseResult result) {
		return ((HomeSpecialResult) result).getDatalist();
	}

	@Override
	boolean hasMore(BaseResult result) {
		// Only a morepage of 1 means another page follows; any other value ends the list.
		return ((HomeSpecialResult) result).getMorepage() == 1;
	}

	@Override
	void open(CommonListBean row) {
		// currentItem 0 sends ispre 1; any other value sends 0.
		startActivity(new Intent(getActivity(), SpecialArtActivity.class)
				.putExtra("SpecialCode", ((SpecialSessionBean) row).getSpecialCode()).putExtra("ispre", currentItem == 0 ? 1 : 0));
	}
}
