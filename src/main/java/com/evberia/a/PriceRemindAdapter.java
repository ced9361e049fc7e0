package com.evberia.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ArtPriceRemindActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.utils.ImageLoader;

import java.util.List;

/**
 * The arts with a price reminder, each with a delete button (the row leaves the list as the delete
 * is sent).
 */
public class PriceRemindAdapter extends BaseAdapter {
	/** How long loaded rows stay current. */
	private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

	private final Context context;
	private final ArtPriceRemindActivity activity;
	private List<ArtListBean> arts;
	private long refreshTime;

	public PriceRemindAdapter(Context context, List<ArtListBean> arts, ArtPriceRemindActivity activity) {
		this.context = context;
		this.arts = arts;
		this.activity = activity;
	}

	public void setData(List<ArtListBean> arts) {
		this.arts = arts;
		notifyDataSetChanged();
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	/** True when the rows are older than REFRESH_INTERVAL. */
	public boolean isExpired() {
		return System.currentTimeMillis() - refreshTime > REFRESH_INTERVAL;
	}

	@Override
	public int getCount() {
		return arts == null ? 0 : arts.size();
	}

	@Override
	public ArtListBean getItem(int position) {
		return arts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_price_remind, parent, false);
		}
		ArtListBean art = arts.get(position);
		ImageLoader.loadImage(context, art.getLogoUrl(), (ImageView) view.findViewById(R.id.ivArtPic));
		((TextView) view.findViewById(R.id.tvArtName)).setText(art.getName());
		((TextView) view.findViewById(R.id.tvArtLot)).setText("Lot " + art.getLot());
		((TextView) view.findViewById(R.id.tvArtStatus)).setText(art.getStatusText());
		view.findViewById(R.id.tvRemindDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onRemindSelected(position, true);
				arts.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
