/*
 * Shows a mixed list of Objects in one ListView. ArtClassDatalistResult entries become class rows,
 * and every other entry is cast to ArtListBean and drawn as a lot row. A tap on a class row starts
 * LotClassificationActivity with the class name and its sub-class list, while lot rows get no
 * listener here.
 */
package com.evberia.a;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.LotClassificationActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.result.ArtClassDatalistResult;
import com.evberia.utils.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * The lot screens' rows: an art class (its name; a tap opens its sub-classes) or a lot (picture,
 * name, lot number and status; the list's own item listener takes its taps).
 */
public class LotListAdapter extends BaseAdapter {
	/**
	 * These view-type ids must stay within 0 to getViewTypeCount() - 1, which is 0 to 1 here.
	 */
	private static final int CLASS_ROW = 0, LOT_ROW = 1;

	private final Activity activity;
	private List<Object> items;

	public LotListAdapter(Activity activity, List<Object> items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Replaces the list as a whole and redraws; a null list shows as empty because getCount then
	 * returns 0.
	 */
	public void setData(List<Object> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// This has to use the same instanceof test as getView, or a lot layout could be recycled
		// into a class row and the findViewById calls there would miss their views.
		return items.get(position) instanceof ArtClassDatalistResult ? CLASS_ROW : LOT_ROW;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Object item = items.get(position);
		if (item instanceof ArtClassDatalistResult) {
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.item_lot, parent, false);
			}
			final ArtClassDatalistResult lotClass = (ArtClassDatalistResult) item;
			((TextView) view.findViewById(R.id.item_lot_tv)).setText(lotClass.getName());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, LotClassificationActivity.class);
					intent.putExtra("name", lotClass.getName());
					// The cast makes putExtra take the sub-class list as a Serializable; a list
					// type that does not implement Serializable throws ClassCastException here.
					intent.putExtra("CatList", (Serializable) lotClass.getCatList());
					activity.startActivity(intent);
				}
			});
		} else {
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.item_lot_art, parent, false);
			}
			// Any item that is not a class must be an ArtListBean, or this cast throws.
			ArtListBean art = (ArtListBean) item;
			ImageLoader.loadImage(activity, art.getLogoUrl(), (ImageView) view.findViewById(R.id.ivArtPic));
			((TextView) view.findViewById(R.id.tvArtName)).setText(art.getName());
			((TextView) view.findViewById(R.id.tvArtLot)).setText("Lot " + art.getLot());
			((TextView) view.findViewById(R.id.tvArtStatus)).setText(art.getStatusText());
		}
		return view;
	}
}
