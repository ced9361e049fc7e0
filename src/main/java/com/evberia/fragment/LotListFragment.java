package com.evberia.fragment;

import android.content.Intent;
import android.os.Handler;

import com.evberia.ac.ArtDetailNetActivity;
import com.evberia.bean.CommonListBean;
import com.evberia.net.ApiClient;
import com.evberia.result.BaseResult;
import com.evberia.result.HomeArtResult;

import java.util.List;

/**
 * The lots (拍品) a search found, of the preview or the result tab, within an art class. Besides
 * the common filters, a price range ("0" for no bound) and what it bounds: on the result tab
 * auctionType, 0 the sale price, 1 the estimate, 2 only the lots on request (no estimate), 3 only
 * those without reserve (estimate from 0); on the preview tab (auctionType -1) evaluationType, 1
 * and 2 as 2 and 3 above, else the estimate.
 */
public class LotListFragment extends SearchListFragment {
	private String classCode;
	private String price1, price2;
	/**
	 * -1 means not set; the preview tab sends auctionType -1.
	 */
	private int auctionType = -1, evaluationType = -1;

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void applyFilter(String time1, String time2, String organCode, String city, String price1, String price2,
			int currentItem, int auctionType, int evaluationType) {
		setFilter(time1, time2, organCode, city, currentItem);
		this.price1 = price1;
		this.price2 = price2;
		this.auctionType = auctionType;
		this.evaluationType = evaluationType;
		reload();
	}

	@Override
	void request(Handler handler, int page) {
		// Prices go as given, "0" standing for no bound.
		ApiClient.getInstance(getActivity()).searchArts(handler, page, currentItem, keyword, classCode, time1, time2, organCode,
				city, price1, price2, auctionType, evaluationType);
	}

	@Override
	List<? extends CommonListBean> rowsOf(BaseResult result) {
		return ((HomeArtResult) result).getDatalist();
	}

	@Override
	boolean hasMore(BaseResult result) {
		// morepage 1 means the server has a further page.
		return ((HomeArtResult) result).getMorepage() == 1;
	}

	@Override
	void open(CommonListBean row) {
		// The row itself is passed as "artListBean", the extra ArtDetailNetActivity reads.
		startActivity(new Intent(getActivity(), ArtDetailNetActivity.class).putExtra("artListBean", row));
	}
}
