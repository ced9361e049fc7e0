/*
 * Binds each session in the list to a row inflated from item_about_to_begin. The holder finds the
 * logo, name and time views once. Each bind loads the cropped logo, sets both texts and sets a tap
 * that starts AuctionSpecialActivity with the session's code.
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

import com.evberia.ac.AuctionSpecialActivity;
import com.evberia.bean.AboutToBeginListBean;
import com.evberia.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The home page's sessions about to begin, side by side: picture, name and time; a tap opens the
 * session's specials.
 */
public class AboutToBeginAdapter extends RecyclerView.Adapter<AboutToBeginAdapter.Holder> {
	private final Context context;
	private final ArrayList<AboutToBeginListBean> sessions;

	public AboutToBeginAdapter(Context context, ArrayList<AboutToBeginListBean> sessions) {
		this.context = context;
		this.sessions = sessions;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_about_to_begin, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Final so the tap listener below can capture this row's session; each bind sets a fresh
		// listener, so a recycled row always opens the session it now shows.
		final AboutToBeginListBean session = sessions.get(position);
		ImageLoader.loadImageCropped(context, session.getLogoUrl(), holder.logo);
		holder.name.setText(session.getName());
		holder.time.setText(session.getTime());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new-task flag lets the start succeed when the context is not an activity;
				// "ispre" is always sent as 1 alongside the session code.
				context.startActivity(new Intent(context, AuctionSpecialActivity.class)
						.putExtra("SessionCode", session.getSessionCode()).putExtra("ispre", 1)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}

	@Override
	public int getItemCount() {
		return sessions.size();
	}

	static final class Holder extends RecyclerView.ViewHolder {
		final ImageView logo;
		final TextView name;
		final TextView time;

		Holder(View view) {
			super(view);
			logo = (ImageView) view.findViewById(R.id.ivBeginLogo);
			name = (TextView) view.findViewById(R.id.tvBeginName);
			time = (TextView) view.findViewById(R.id.tvBeginTime);
		}
	}
}
