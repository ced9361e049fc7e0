/*
 * Lists the notes of one art from the ArtNoteListBean rows that RowsAdapter holds, and the host
 * ArtNoteActivity does the edit and delete work. Each row's buttons report its position to the
 * activity. Delete also drops the row from the list and redraws at once, without waiting for
 * anything from the activity.
 */
package com.evberia.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ArtNoteActivity;
import com.evberia.bean.ArtNoteListBean;

import java.util.List;

/**
 * The rows on one art: each with its price, an edit button and a delete button (the note leaves
 * the list as the delete is sent).
 */
public class NoteAdapter extends RowsAdapter<ArtNoteListBean, ArtNoteActivity> {
	public NoteAdapter(Context context, List<ArtNoteListBean> rows, ArtNoteActivity activity) {
		super(context, rows, activity);
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
		}
		ArtNoteListBean note = rows.get(position);
		((TextView) view.findViewById(R.id.tvNoteContent)).setText(note.getContent());
		TextView price = (TextView) view.findViewById(R.id.tvNotePrice);
		// An empty or null price hides the label, but the text is still set, so a recycled row
		// never keeps an earlier note's price.
		price.setVisibility(TextUtils.isEmpty(note.getPrice()) ? View.GONE : View.VISIBLE);
		price.setText("心理价位：" + note.getPrice());
		view.findViewById(R.id.tvNoteEdit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.editNote(position);
			}
		});
		view.findViewById(R.id.tvNoteDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is told while rows still holds this note at this position. After
				// the remove, every later row moves down by one.
				activity.deleteNote(position, true);
				rows.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
