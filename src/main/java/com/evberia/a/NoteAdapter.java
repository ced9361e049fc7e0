package com.evberia.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.ArtNoteActivity;
import com.evberia.bean.ArtNoteListBean;

import java.util.List;

/**
 * The notes on one art: each with its price, an edit button and a delete button (the note leaves
 * the list as the delete is sent).
 */
public class NoteAdapter extends BaseAdapter {
	/** How long loaded rows stay current. */
	private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

	private final Context context;
	private final ArtNoteActivity activity;
	private List<ArtNoteListBean> notes;
	private long refreshTime;

	public NoteAdapter(Context context, List<ArtNoteListBean> notes, ArtNoteActivity activity) {
		this.context = context;
		this.notes = notes;
		this.activity = activity;
	}

	public void setData(List<ArtNoteListBean> notes) {
		this.notes = notes;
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
		return notes == null ? 0 : notes.size();
	}

	@Override
	public ArtNoteListBean getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
		}
		ArtNoteListBean note = notes.get(position);
		((TextView) view.findViewById(R.id.tvNoteContent)).setText(note.getContent());
		TextView price = (TextView) view.findViewById(R.id.tvNotePrice);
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
				activity.deleteNote(position, true);
				notes.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
