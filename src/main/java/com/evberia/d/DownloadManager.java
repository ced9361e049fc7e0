package com.evberia.d;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.Welbevel.R;

import com.evberia.bean.ArtBean;
import com.evberia.bean.ArtListBean;
import com.evberia.net.ApiClient;
import com.evberia.result.ArtIndexResult;
import com.evberia.utils.FileUtils;
import com.evberia.view.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offline download of a special's pictures. Starting one adds the special to the user's downloads
 * on the server, which answers with the special's arts; their pictures are then saved one after
 * the other into the app's storage (files/download/SPECIAL_CODE). Progress and state changes go
 * out on EventBus (DownloadProgressEvent, DownloadServiceEvent, DownloadListChangedEvent); the
 * state of each special is kept in preferences. Status: 0 none, 1 paused, 2 finished, 3
 * downloading, 4 failed.
 */
public final class DownloadManager {
	public static final int NONE = 0, PAUSED = 1, FINISHED = 2, DOWNLOADING = 3, FAILED = 4;
	/**
	 * Created eagerly. It is unusable until init has set context and prefs.
	 */
	private static final DownloadManager instance = new DownloadManager();

	private Context context;
	private SharedPreferences prefs;
	/**
	 * One thread saves pictures in order. Work queued by deleteDownload runs only after a running
	 * task returns.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/** The special's download under way (waiting for the server, queued or saving), by code. */
	private final Map<String, Task> tasks = new HashMap<String, Task>();
	/** Why the special's last download failed, by code. */
	private final Map<String, String> errors = new HashMap<String, String>();
	private Handler replies;

	private DownloadManager() {
	}

	public static DownloadManager getInstance() {
		return instance;
	}

	/** Binds the manager to the app, once per app. */
	public synchronized void init(Activity activity) {
		// Comparing application contexts makes repeated calls from other activities of the same
		// app do nothing. A new application context drops tasks and errors.
		if (context != activity.getApplicationContext()) {
			context = activity.getApplicationContext();
			tasks.clear();
			errors.clear();
			prefs = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
			// Server replies arrive on the main thread. onListReply takes the manager's lock like
			// the public methods.
			replies = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					onListReply(msg);
				}
			};
		}
	}

	/**
	 * Starts or resumes the special's download; pictures already saved are kept, and so is the
	 * progress (the caller's progress is the one its row shows).
	 */
	public synchronized void startDownload(String specialCode, int progress) {
		// A second start while a download is under way is ignored.
		if (tasks.containsKey(specialCode)) {
			return;
		}
		tasks.put(specialCode, new Task(specialCode));
		errors.remove(specialCode);
		// Stored as DOWNLOADING; if the app dies before the end, getStatus reports it as PAUSED.
		prefs.edit().putInt(specialCode + ":status", DOWNLOADING).apply();
		EventBus.getDefault().post(new DownloadServiceEvent(specialCode, DownloadServiceEvent.STARTED));
		ApiClient.getInstance(context).downloadSpecial(replies, specialCode);
	}

	public synchronized void pauseDownload(String specialCode) {
		Task task = tasks.get(specialCode);
		if (task != null) {
			// A saving task sees the flag before its next picture; the picture being saved is
			// finished first.
			task.stop = PAUSED;
			// urls is null only until the server's reply arrives.
			if (task.urls == null) {
				// still waiting for the server: nothing runs that would report the pause
				tasks.remove(specialCode);
				finish(specialCode, PAUSED, DownloadServiceEvent.PAUSED);
			}
		}
	}

	/** Stops the special's download and removes its pictures and state. */
	public synchronized void deleteDownload(final String specialCode) {
		// Removing the task first makes both its end and a late server reply do nothing.
		Task task = tasks.remove(specialCode);
		if (task != null) {
			task.stop = NONE;
		}
		prefs.edit().remove(specialCode + ":status").remove(specialCode + ":progress").apply();
		errors.remove(specialCode);
		// after the picture being saved, if any
		worker.execute(new Runnable() {
			@Override
			public void run() {
				FileUtils.deleteFile(directory(specialCode).getPath(), true);
			}
		});
		EventBus.getDefault().post(new DownloadListChangedEvent());
	}

	/** Percent of the special's pictures saved, 0 to 100. */
	public synchronized int getProgress(String specialCode) {
		return prefs.getInt(specialCode + ":progress", 0);
	}

	public synchronized int getStatus(String specialCode) {
		// A paused task still saving its current picture counts as downloading until it ends.
		if (tasks.containsKey(specialCode)) {
			return DOWNLOADING;
		}
		int status = prefs.getInt(specialCode + ":status", NONE);
		// a download cut off with the app counts as paused
		return status == DOWNLOADING ? PAUSED : status;
	}

	/** Says why the special's last download failed. */
	public synchronized void toastError(String specialCode) {
		String error = errors.get(specialCode);
		// The stored reason may be null, for example a failed reply without "desc". The generic
		// failure text is used then.
		ToastUtil.show(context, error != null ? error : context.getString(R.string.iask_tab_status_fail));
	}

	/** When the special's download is finished, says so and answers true. */
	public synchronized boolean toastSuccess(String specialCode) {
		if (getStatus(specialCode) != FINISHED) {
			return false;
		}
		ToastUtil.show(context, R.string.over_download);
		return true;
	}

	/** The saved copy of the special's picture at url, or null when it is not saved. */
	public File getPicture(String specialCode, String url) {
		File file = file(specialCode, url);
		return file.exists() ? file : null;
	}

	private synchronized void onListReply(Message msg) {
		// The request is tagged with the special's code, which comes back under "net_tag".
		String specialCode = (String) msg.getData().getSerializable("net_tag");
		Task task = tasks.get(specialCode);
		// Replies for deleted or paused specials are dropped.
		if (task == null || task.stop != DOWNLOADING) {
			return;
		}
		ArtIndexResult result = (ArtIndexResult) msg.getData().getSerializable("data");
		if (msg.what != ApiClient.REQUEST_SUCCESS || result == null || result.getDatalist() == null) {
			tasks.remove(specialCode);
			errors.put(specialCode, msg.getData().getString("desc"));
			finish(specialCode, FAILED, DownloadServiceEvent.FAILED);
			return;
		}
		List<String> urls = new ArrayList<String>();
		// Each art gives all its big pictures, or else its logo. Arts with neither add nothing,
		// and an empty list ends at once as FINISHED.
		for (ArtListBean art : result.getDatalist()) {
			ArtBean detail = art.getDetail();
			if (detail != null && detail.getBigPicArray() != null) {
				urls.addAll(detail.getBigPicArray());
			} else if (art.getLogoUrl() != null) {
				urls.add(art.getLogoUrl());
			}
		}
		// Set before the task is queued; the field is volatile so the worker sees it.
		task.urls = urls;
		EventBus.getDefault().post(new DownloadListChangedEvent());
		worker.execute(task);
	}

	private synchronized void finish(String specialCode, int status, int event) {
		prefs.edit().putInt(specialCode + ":status", status).apply();
		EventBus.getDefault().post(new DownloadServiceEvent(specialCode, event));
	}

	private File directory(String specialCode) {
		return new File(new File(context.getFilesDir(), "download"), specialCode);
	}

	private File file(String specialCode, String url) {
		// The name is the url's hashCode in hex. A hash of 255 gives "ff", and -1 gives
		// "ffffffff".
		return new File(directory(specialCode), Integer.toHexString(url.hashCode()));
	}

	/** Saves the pictures of one special, skipping those already saved. */
	private final class Task implements Runnable {
		final String code;
		volatile List<String> urls;
		/** DOWNLOADING while it may go on; PAUSED or NONE (deleted) once it must stop. */
		volatile int stop = DOWNLOADING;

		Task(String code) {
			this.code = code;
		}

		@Override
		public void run() {
			try {
				// On resume, pictures already saved are skipped but still counted toward progress.
				for (int i = 0; i < urls.size(); i++) {
					if (stop != DOWNLOADING) {
						break;
					}
					File file = file(code, urls.get(i));
					if (!file.exists()) {
						save(urls.get(i), file);
					}
					// With 3 pictures, progress goes 33, 66, 100.
					int progress = (i + 1) * 100 / urls.size();
					// Checked under the lock so a pause or delete in between is not followed by a
					// progress write or event.
					synchronized (DownloadManager.this) {
						if (stop == DOWNLOADING) {
							prefs.edit().putInt(code + ":progress", progress).apply();
							EventBus.getDefault().post(new DownloadProgressEvent(code, progress, i + 1));
						}
					}
				}
				// stop is PAUSED or NONE here. NONE means deleted, and end then returns early.
				end(stop == DOWNLOADING ? FINISHED : stop, null);
			} catch (IOException e) {
				// One failed picture fails the whole special; pictures already saved stay.
				end(FAILED, context.getString(R.string.iask_tab_status_fail));
			}
		}

		private void end(int status, String error) {
			synchronized (DownloadManager.this) {
				// Also true when the special was deleted and started again, since a newer task
				// holds the code.
				if (tasks.get(code) != this) {
					return; // deleted
				}
				tasks.remove(code);
				if (status == FINISHED) {
					// Set to 100 even when the special had no pictures.
					prefs.edit().putInt(code + ":progress", 100).apply();
					finish(code, FINISHED, DownloadServiceEvent.FINISHED);
				} else if (status == PAUSED) {
					finish(code, PAUSED, DownloadServiceEvent.PAUSED);
				} else {
					errors.put(code, error);
					finish(code, FAILED, DownloadServiceEvent.FAILED);
				}
			}
		}

		private void save(String url, File file) throws IOException {
			file.getParentFile().mkdirs();
			// Writing to ".part" and renaming means a file under the final name is always
			// complete. An interrupted save leaves only the ".part", which exists() ignores.
			File part = new File(file.getPath() + ".part");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				connection.disconnect();
			}
			// A failed rename counts as a failed picture.
			if (!part.renameTo(file)) {
				throw new IOException("cannot save " + file);
			}
		}
	}
}
