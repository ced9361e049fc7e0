/*
 * Shows a letter-indexed, selectable list of companies taken from DataCache, then hands the chosen
 * ones back through DataCache. The list is read and the cache is cleared at creation, and the
 * adapter tracks selections by position. Confirm collects the selected entries into
 * setSelectedCompanies, removes them from the list and finishes. Tapping the outer layout leaves
 * without storing a selection.
 */
package com.evberia.ac;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.bean.MySubscribeCompanyBean;
import com.evberia.bean.SubcribeComanySortModel;
import com.evberia.model.TypedTextItem;
import com.evberia.util.DataCache;
import com.evberia.view.LettersOverlayListView;

import java.util.ArrayList;
import java.util.List;

public class AddSubscribeCompany extends BaseActivity implements View.OnClickListener {

	LettersOverlayListView listView;
	com.evberia.adapter.SubscribeCompanyAdapter adapter;
	private LayoutInflater inflater;
	private RelativeLayout listLayout;
	private TextView confirmButton;
	private RelativeLayout addTopLayout;
	private RelativeLayout root;
	private TextView dialogText;

	private List<SubcribeComanySortModel> companies;
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_add_subscribe_company);
		overridePendingTransition(R.anim.scale_center_in,
				R.anim.scale_center_out);

		resultIntent = new Intent();
		// Code 12 is returned on every exit; this intent gets no extras, so the caller reads the
		// picks from DataCache.
		setResult(12, resultIntent);

		inflater = getLayoutInflater();

		companies = DataCache.getCompanyList();

		DataCache.clearCompanyList();

		root = (RelativeLayout) findViewById(R.id.llAddSubscribe);
		listLayout = (RelativeLayout) findViewById(R.id.rl_addCompany);
		confirmButton = (TextView) findViewById(R.id.tvAddArt);
		listView = (LettersOverlayListView) findViewById(R.id.company_listview);
		dialogText = (TextView) findViewById(R.id.dialog);

		addTopLayout = (RelativeLayout) findViewById(R.id.rlAddTop);

		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.push_right_in);
		listLayout.startAnimation(anim);

		root.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		addTopLayout.setOnClickListener(this);
		listView.setOnTouchingLetterChangedListener(new LetterChangedListener(
				this));
		listView.setOnItemClickListener(new CompanyItemClickListener2(this));

		View headView = inflater.inflate(R.layout.item_company_header,
				listView, false);
		listView.setHeaderView(headView);

		// The adapter is given the same companies list that confirm later indexes and shrinks.
		adapter = new com.evberia.adapter.SubscribeCompanyAdapter(
				listView.getmOverlayListView(), getApplicationContext(),
				companies);
		listView.setAdapter(adapter);

		root.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRequestSuccess(String apiPath, Bundle bundle) {

	}

	@Override
	protected void onRequestFailure(String apiPath, Bundle bundle) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llAddSubscribe) {
			finish();
		} else if (v.getId() == R.id.tvAddArt) {
			// Selected positions are the keys whose value is true; keys set to false are skipped.
			// Each selected entry is cast to MySubscribeCompanyBean, so every element at a
			// selected position must be of that type.
			SparseBooleanArray array = adapter.getSelectedArray();

			List<TypedTextItem> temp1 = new ArrayList<TypedTextItem>();
			int size = array.size();
			for (int i = 0; i < size; i++) {
				boolean value = array.valueAt(i);
				if (value) {
					int position = array.keyAt(i);
					MySubscribeCompanyBean bean = (MySubscribeCompanyBean) companies
							.get(position);
					temp1.add(bean);
				}
			}

			// Each removal shifts later indexes down by one, so entries are removed from the
			// highest position down to keep the lower indexes valid. Going out of
			// range is caught and printed.
			for (int i = size - 1; i >= 0; i--) {
				// SparseBooleanArray keeps its keys in ascending order, so walking i downward
				// removes the highest positions first. For example, with picks at 1 and 3, index 3
				// goes first and index 1 still names the same entry.
				boolean value = array.valueAt(i);
				if (value) {
					int position = array.keyAt(i);
					try {
						companies.remove(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// The picks are handed back in ascending position order before finish.
			DataCache.setSelectedCompanies(temp1);
			finish();
		}

	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_center_in,
				R.anim.scale_center_out);
	}
}
