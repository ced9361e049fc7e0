/*
 * Fills the my-notes list with one item_my_note row for each ArtListBean that RowsAdapter holds,
 * showing the art's logo, name, lot number and note text. The row's show-notes button passes the
 * art to the host MyNoteActivity through openNoteEditor, so this adapter keeps no note state of
 * its own.
 */
package com.evberia.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.MyNoteActivity;
import com.evberia.bean.ArtListBean;
import com.evberia.utils.ImageLoader;

import java.util.List;

/**
 * My notes: each art with its latest note and a button that opens all its notes.
 */
public class ArtNoteListAdapter extends RowsAdapter<ArtListBean, MyNoteActivity> {
	public ArtNoteListAdapter(Context context, List<ArtListBean> rows, MyNoteActivity activity) {
		super(context, rows, activity);
	}

	/** True when the rows are older than REFRESH_INTERVAL. */
	public boolean needsRefresh() {
		// Delegates to RowsAdapter's check against 300000 ms (5 × 60 × 1000); the time it compares
		// with is whatever setRefreshTime last stored.
		return isExpired();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is, and every field below is set again so that nothing
		// from the previous art stays on screen.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_my_note, parent, false);
		}
		final ArtListBean art = rows.get(position);
		ImageLoader.loadImage(context, art.getLogoUrl(), (ImageView) view.findViewById(R.id.ivArtPic));
		((TextView) view.findViewById(R.id.tvArtName)).setText(art.getName());
		((TextView) view.findViewById(R.id.tvArtLot)).setText("Lot " + art.getLot());
		((TextView) view.findViewById(R.id.tvNoteContent)).setText(art.getNotecontent());
		// The listener captures the final art of this bind, so a recycled row always opens the art
		// it currently shows.
		view.findViewById(R.id.tvShowNotes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openNoteEditor(art);
			}
		});
		return view;
	}
}
