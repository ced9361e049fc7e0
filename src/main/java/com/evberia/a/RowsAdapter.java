package com.evberia.a;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The rows of an older list screen (its host activity A, its beans T) and the time they were
 * loaded: rows older than REFRESH_INTERVAL are loaded again when the screen asks.
 */
abstract class RowsAdapter<T, A> extends BaseAdapter {
	/** How long loaded rows stay current. */
	private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

	protected final Context context;
	protected final A activity;
	protected List<T> rows;
	/**
	 * This is 0 until setRefreshTime is called, so isExpired is true until then.
	 */
	private long refreshTime;

	RowsAdapter(Context context, List<T> rows, A activity) {
		this.context = context;
		this.rows = rows;
		this.activity = activity;
	}

	/**
	 * This does not touch refreshTime. Callers set it separately.
	 */
	public void setData(List<T> rows) {
		this.rows = rows;
		notifyDataSetChanged();
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	/** True when the rows are older than REFRESH_INTERVAL. */
	public boolean isExpired() {
		// This is strictly greater: rows loaded at t are still current at t + 300000 ms and
		// expired at t + 300001 ms.
		return System.currentTimeMillis() - refreshTime > REFRESH_INTERVAL;
	}

	@Override
	public int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public T getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
