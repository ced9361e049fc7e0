/*
 * Subscribes and unsubscribes auction houses through SubscribeFragment, keyed by each house's
 * code. The add button first asks ApiClient for the houses not yet subscribed. onReply catches
 * that reply apart from the base class's replies, flattens the letter groups with byLetter, stores
 * them in DataCache and starts AddSubscribeCompany. On return, onActivityResult takes the chosen
 * houses from DataCache and adds them as subscribed labels. Every other reply goes to the base
 * class.
 */
package com.evberia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberia.ac.AddSubscribeCompany;
import com.evberia.bean.MySubscribeCompanyBean;
import com.evberia.bean.MySubscribeOtherCompanyBean;
import com.evberia.bean.SubcribeComanySortModel;
import com.evberia.model.TypedTextItem;
import com.evberia.net.ApiClient;
import com.evberia.net.ApiPaths;
import com.evberia.result.BaseResult;
import com.evberia.result.MySubscribeCompanyResult;
import com.evberia.result.MySubscribeOtherCompanyResult;
import com.evberia.util.AppUtils;
import com.evberia.util.DataCache;
import com.evberia.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The auction houses subscribed (a tap drops one); "添加" fetches the houses not subscribed, by
 * letter, and hands them to the picker (AddSubscribeCompany) through DataCache, which hands the
 * chosen ones back the same way (code 12).
 */
public class CompanySubscribeFragment extends SubscribeFragment {
	/**
	 * Request code for the picker, checked on return before the chosen houses are used.
	 */
	private static final int ADD_COMPANY = 12;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		rssView.setAddOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No screen opens yet; the picker starts only when onReply sees this list arrive.
				ApiClient.getInstance(getActivity()).loadOtherCompanies(handler);
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The cache is read and cleared on every result, whatever the request code, so a later
		// return cannot pick up earlier choices.
		List<TypedTextItem> chosen = DataCache.getSelectedCompanies();
		DataCache.setSelectedCompanies(null);
		// A missing or empty choice adds nothing.
		if (requestCode == ADD_COMPANY && chosen != null && chosen.size() > 0) {
			rssView.addRssedLabels(chosen);
		}
	}

	@Override
	void load() {
		ApiClient.getInstance(getActivity()).loadCompanySubscriptions(handler);
	}

	@Override
	String labelsPath() {
		return ApiPaths.SUBSCRIBE_COMPANY_LIST;
	}

	@Override
	void showLabels(BaseResult result) {
		// Only the user's own houses are shown; there is no offered list, hence null.
		rssView.setLabels(2, ((MySubscribeCompanyResult) result).getMytaglist(), null);
	}

	@Override
	String keyOf(TypedTextItem label) {
		// The code, not the shown name, is what the subscribe calls send.
		return ((MySubscribeCompanyBean) label).getCode();
	}

	@Override
	void send(boolean added, String codes) {
		if (added) {
			ApiClient.getInstance(getActivity()).subscribeCompany(handler, codes);
		} else {
			ApiClient.getInstance(getActivity()).unsubscribeCompany(handler, codes);
		}
	}

	@Override
	void onReply(String path, boolean ok, BaseResult result, String desc) {
		// Replies are told apart by request path; anything but the list of other houses goes to
		// the base class.
		if (!AppUtils.isSameApi(ApiPaths.SUBSCRIBE_OTHER_COMPANY, path)) {
			super.onReply(path, ok, result, desc);
		} else if (ok) {
			// Stored before startActivityForResult, so the list is in place when the picker opens.
			DataCache.setCompanyList(byLetter(((MySubscribeOtherCompanyResult) result).getSystemtaglist()));
			startActivityForResult(new Intent(getActivity(), AddSubscribeCompany.class), ADD_COMPANY);
		} else {
			// On failure the server's description is shown and no picker opens.
			ToastUtil.show(getActivity(), desc);
		}
	}

	/** The houses of the letters A to Z in turn, each with its letter. */
	private static List<SubcribeComanySortModel> byLetter(MySubscribeOtherCompanyBean letters) {
		List<SubcribeComanySortModel> companies = new ArrayList<SubcribeComanySortModel>();
		// A null reply gives an empty list, so the picker gets no houses rather than null.
		if (letters == null) {
			return companies;
		}
		// Kept in A to Z order, so the index i gives the letter.
		List<List<SubcribeComanySortModel>> groups = new ArrayList<List<SubcribeComanySortModel>>();
		groups.add(letters.getA()); groups.add(letters.getB()); groups.add(letters.getC()); groups.add(letters.getD());
		groups.add(letters.getE()); groups.add(letters.getF()); groups.add(letters.getG()); groups.add(letters.getH());
		groups.add(letters.getI()); groups.add(letters.getJ()); groups.add(letters.getK()); groups.add(letters.getL());
		groups.add(letters.getM()); groups.add(letters.getN()); groups.add(letters.getO()); groups.add(letters.getP());
		groups.add(letters.getQ()); groups.add(letters.getR()); groups.add(letters.getS()); groups.add(letters.getT());
		groups.add(letters.getU()); groups.add(letters.getV()); groups.add(letters.getW()); groups.add(letters.getX());
		groups.add(letters.getY()); groups.add(letters.getZ());
		// Example: i 0 is 'A', i 2 is 'C' and i 25 is 'Z'; a null group is skipped but still takes
		// its index, so later letters stay right.
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i) != null) {
				for (SubcribeComanySortModel company : groups.get(i)) {
					// This sets the letter on the reply's own beans, and the returned list holds
					// those same objects.
					company.setSortLetters(String.valueOf((char) ('A' + i)));
					companies.add(company);
				}
			}
		}
		return companies;
	}
}
