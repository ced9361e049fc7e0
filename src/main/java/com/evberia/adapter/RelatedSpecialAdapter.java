/*
 * Binds each special in the list to a row inflated from item_related_special. The holder looks up
 * the logo and name views once. Each bind loads the logo with Glide, sets the name and sets a tap
 * that starts SpecialArtActivity with the special's code.
 */
package com.evberia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.bumptech.glide.Glide;
import com.evberia.ac.SpecialArtActivity;
import com.evberia.bean.SpecialSessionBean;

import java.util.List;

/**
 * The related specials of SpecialDetailActivity, side by side: picture and name; a tap opens the
 * special's arts.
 */
public class RelatedSpecialAdapter extends RecyclerView.Adapter<RelatedSpecialAdapter.Holder> {
	private final Context context;
	private final List<SpecialSessionBean> specials;

	public RelatedSpecialAdapter(Context context, List<SpecialSessionBean> specials) {
		this.context = context;
		this.specials = specials;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_related_special, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Final so the tap listener can capture it; each bind sets a fresh listener, so a recycled
		// row opens the special it now shows.
		final SpecialSessionBean special = specials.get(position);
		Glide.with(context).load(special.getLogoUrl()).into(holder.logo);
		holder.name.setText(special.getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new-task flag lets the start succeed when the context is not an activity.
				context.startActivity(new Intent(context, SpecialArtActivity.class)
						.putExtra("SpecialCode", special.getSpecialCode()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}

	@Override
	public int getItemCount() {
		return specials.size();
	}

	/**
	 * Keeps the row's two views so each bind skips the view lookups.
	 */
	static final class Holder extends RecyclerView.ViewHolder {
		final ImageView logo;
		final TextView name;

		Holder(View view) {
			super(view);
			logo = (ImageView) view.findViewById(R.id.ivRelatedLogo);
			name = (TextView) view.findViewById(R.id.tvRelatedName);
		}
	}
}
