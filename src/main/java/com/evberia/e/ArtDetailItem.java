/*
 * Builds one art's detail page from the ArtBean set before its view is created: picture, name, lot
 * and grouped label rows. It listens to scroll changes in its view tree and passes the
 * ScrollView's vertical offset to an optional listener. onDestroyView removes that scroll listener
 * and drops the references, so a destroyed view is not kept.
 */
package com.evberia.e;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.bean.ArtBean;
import com.evberia.bean.ArtDetailExtraInfoBean;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;

import java.util.List;

/**
 * One art's detail page: its picture, name, lot number and its groups of labelled rows; tells its
 * listener how far the page is scrolled.
 */
public class ArtDetailItem extends Fragment {
	private ArtBean artBean;
	private OnPageScrolledListener scrolledListener;
	private ScrollView scrollView;
	private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

	/**
	 * Read only in onCreateView, so it must be set before the view is created; setting it later
	 * does not change a view already built.
	 */
	public void setArtBean(ArtBean artBean) {
		this.artBean = artBean;
	}

	public void setOnPageScrolledListener(OnPageScrolledListener listener) {
		this.scrolledListener = listener;
	}

	/** The scroll offset goes to the listener, if one is set. */
	protected void onPageScrolled(int y) {
		if (scrolledListener != null) {
			scrolledListener.onScrollChanged(y);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.art_detail_item, container, false);
		final ScrollView scroll = (ScrollView) view.findViewById(R.id.svArtDetail);
		scrollView = scroll;
		// Reads the offset from the captured local scroll, not the field, which onDestroyView sets
		// to null.
		scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				onPageScrolled(scroll.getScrollY());
			}
		};
		scroll.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
		if (artBean != null) {
			ImageLoader.loadFragmentImage(this, artBean.getMiddlePic(), (ImageView) view.findViewById(R.id.ivArtPic));
			((TextView) view.findViewById(R.id.tvArtName)).setText(artBean.getName());
			((TextView) view.findViewById(R.id.tvArtLot)).setText(artBean.getLot() == null ? "" : "Lot " + artBean.getLot());
			// Rows are appended here, and groups are never cleared first, so each onCreateView
			// starts from a freshly inflated container.
			LinearLayout rows = (LinearLayout) view.findViewById(R.id.llExtraInfo);
			if (artBean.getExtraInfo() != null) {
				for (List<ArtDetailExtraInfoBean> group : artBean.getExtraInfo()) {
					// A 10dp spacer goes before every group, including the first.
					View space = new View(getActivity());
					space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							AndroidUtils.dpToPx(getActivity(), 10)));
					rows.addView(space);
					for (ArtDetailExtraInfoBean info : group) {
						TextView row = (TextView) inflater.inflate(R.layout.art_detail_row, rows, false);
						// Label and text are joined with a full-width colon; a null part shows as
						// "null" through string concatenation.
						row.setText(info.getLabelname() + "：" + info.getLabeltext());
						rows.addView(row);
					}
				}
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		if (scrollView != null && scrollChangedListener != null) {
			ViewTreeObserver observer = scrollView.getViewTreeObserver();
			// A ViewTreeObserver that is no longer alive throws on removal, so the listener is
			// removed only while it is alive.
			if (observer.isAlive()) {
				observer.removeOnScrollChangedListener(scrollChangedListener);
			}
		}
		// Cleared so the fragment does not hold the old view between onDestroyView and the next
		// onCreateView.
		scrollView = null;
		scrollChangedListener = null;
		super.onDestroyView();
	}
}
