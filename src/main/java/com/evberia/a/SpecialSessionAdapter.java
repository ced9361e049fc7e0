/*
 * Lists specials for MyDownloadActivity, one item_my_download row for each SpecialSessionBean,
 * with its logo, name and progress bar. The status label both shows the download's state and
 * controls it. Its text comes from DownloadManager's status for the special's code. A tap asks the
 * same singleton again, then either pauses a running download or has the activity start from the
 * bean's stored progress. Deletion is left to the activity, by position.
 */
package com.evberia.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.Welbevel.R;

import com.bumptech.glide.Glide;
import com.evberia.ac.MyDownloadActivity;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.d.DownloadManager;

import java.util.List;

/**
 * The rows of My Downloads: each special with its download progress, a button that pauses or
 * resumes the download, and one that deletes it.
 */
public class SpecialSessionAdapter extends RowsAdapter<SpecialSessionBean, MyDownloadActivity> {
	public SpecialSessionAdapter(Context context, List<SpecialSessionBean> rows, MyDownloadActivity activity) {
		super(context, rows, activity);
	}

	/** True when the rows are older than REFRESH_INTERVAL. */
	public boolean needsRefresh() {
		return isExpired();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_my_download, parent, false);
		}
		final SpecialSessionBean special = rows.get(position);
		final String code = special.getSpecialCode();
		Glide.with(context).load(special.getLogoUrl()).into((ImageView) view.findViewById(R.id.ivDownloadLogo));
		((TextView) view.findViewById(R.id.tvDownloadName)).setText(special.getName());
		((ProgressBar) view.findViewById(R.id.pbDownload)).setProgress(special.getDownloadProgress());
		TextView status = (TextView) view.findViewById(R.id.tvDownloadStatus);
		// The status is read on every bind, so redrawing the list is what refreshes the label. Any
		// status other than the three named ones shows the resume text.
		switch (DownloadManager.getInstance().getStatus(code)) {
		case DownloadManager.DOWNLOADING:
			status.setText(R.string.pause_download);
			break;
		case DownloadManager.FINISHED:
			status.setText(R.string.over_download);
			break;
		case DownloadManager.FAILED:
			status.setText(R.string.iask_tab_status_fail);
			break;
		default:
			status.setText(R.string.resume_download);
		}
		status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When toastSuccess returns true the tap stops here. Otherwise the status is
				// looked up afresh instead of being taken from the label, which may be out of
				// date.
				if (activity.toastSuccess(code)) {
					return;
				}
				int state = DownloadManager.getInstance().getStatus(code);
				if (state == DownloadManager.DOWNLOADING) {
					DownloadManager.getInstance().pauseDownload(code);
				} else {
					// A failed download is reported through the activity and then restarted from
					// the same stored progress.
					if (state == DownloadManager.FAILED) {
						activity.toastError(code);
					}
					activity.startDownload(code, special.getDownloadProgress());
				}
			}
		});
		view.findViewById(R.id.tvDownloadDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteDownload(position);
			}
		});
		return view;
	}
}
