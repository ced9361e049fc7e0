/*
 * Lists the arts that carry a price reminder, drawing each ArtListBean as logo, name, lot number
 * and status in item_price_remind. The delete button tells ArtPriceRemindActivity which position
 * to drop through onRemindSelected. It then removes that row from the shared rows list and
 * redraws, so the row disappears right away.
 */
package com.evberia.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ArtPriceRemindActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.utils.ImageLoader;

import java.util.List;

/**
 * The rows with a price reminder, each with a delete button (the row leaves the list as the delete
 * is sent).
 */
public class PriceRemindAdapter extends RowsAdapter<ArtListBean, ArtPriceRemindActivity> {
	public PriceRemindAdapter(Context context, List<ArtListBean> rows, ArtPriceRemindActivity activity) {
		super(context, rows, activity);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_price_remind, parent, false);
		}
		ArtListBean art = rows.get(position);
		ImageLoader.loadImage(context, art.getLogoUrl(), (ImageView) view.findViewById(R.id.ivArtPic));
		((TextView) view.findViewById(R.id.tvArtName)).setText(art.getName());
		((TextView) view.findViewById(R.id.tvArtLot)).setText("Lot " + art.getLot());
		((TextView) view.findViewById(R.id.tvArtStatus)).setText(art.getStatusText());
		view.findViewById(R.id.tvRemindDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is told first, while rows still holds the art at this position;
				// after the remove, the later rows shift down by one index.
				activity.onRemindSelected(position, true);
				rows.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
