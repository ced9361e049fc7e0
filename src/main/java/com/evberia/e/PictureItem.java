/*
 * Shows one picture in an ImageView scaled to fit. setData supplies the address and the special's
 * code, and onCreateView builds the view and calls refresh. refresh uses a file the
 * DownloadManager holds for that special and address, else loads the address with Glide. setData
 * draws nothing on its own, so refresh must follow it once the view exists.
 */
package com.evberia.e;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evberia.d.DownloadManager;

import java.io.File;

/**
 * One picture of ShowMultiPictureActivity: the copy saved by the special's offline download when
 * there is one, else the picture from the net.
 */
public class PictureItem extends AuctionTab {
	private String url;
	private String specialCode;
	private DownloadManager downloadManager;
	private ImageView image;

	public void setData(String url, String specialCode, DownloadManager downloadManager) {
		this.url = url;
		this.specialCode = specialCode;
		this.downloadManager = downloadManager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		refresh();
		return image;
	}

	@Override
	public void refresh() {
		// Before onCreateView or setData there is nothing to draw into or load, so this returns
		// quietly.
		if (image == null || url == null) {
			return;
		}
		// With a null specialCode no saved copy is looked for, and the copy from the net is
		// loaded.
		File saved = specialCode == null ? null : downloadManager.getPicture(specialCode, url);
		if (saved != null) {
			image.setImageBitmap(BitmapFactory.decodeFile(saved.getPath()));
		} else {
			Glide.with(this).load(url).into(image);
		}
	}
}
