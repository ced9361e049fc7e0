package com.evberia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Welbevel.R;

import com.evberia.ac.LoginActivity;
import com.evberia.ac.BaseActivity.RequestHandler;
import com.evberia.bean.ArtListBean;
import com.evberia.bean.CommonListBean;
import com.evberia.bean.ExtraInfo;
import com.evberia.bean.SessionBean;
import com.evberia.bean.SpecialSessionBean;
import com.evberia.listener.ArtItemListener;
import com.evberia.prefs.SharedPrefs;
import com.evberia.utils.ImageLoader;
import com.evberia.view.CollectListener;
import com.evberia.view.CommonGroupButtonView;
import com.evberia.view.ShareDialog;

import java.util.List;

/**
 * The older screens' list of arts, specials or sessions (CommonListBean rows): picture, title,
 * status in its colour, the extra-info lines, and a row of buttons. "Collect" (with the count)
 * hands the row to the screen, when the screen is an ArtItemListener, and marks the row as
 * updating until the screen's reply clears it (signed out, it opens sign-in); "share" shows the
 * row's share. The screens stamp the time they bound the data, so that a first page younger than
 * EXPIRY need not be asked for again.
 */
public class ArtListAdapter extends BaseAdapter {
	/** How long bound data counts as fresh. */
	private static final long EXPIRY = 5 * 60 * 1000;

	private final Activity activity;
	private final ArtItemListener listener;
	private List<? extends CommonListBean> data;
	private RequestHandler callback;
	private String dataType;
	private long refreshTime;

	public ArtListAdapter(Activity activity, List<? extends CommonListBean> data, Activity host) {
		this.activity = activity;
		this.data = data;
		// Only a host that is an ArtItemListener gets the collect button. Otherwise listener stays
		// null and bindButtons leaves the button out.
		this.listener = host instanceof ArtItemListener ? (ArtItemListener) host : null;
	}

	public void setData(List<? extends CommonListBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/** The screen's handler and what the rows are ("art", "special", "session"), for sharing a row. */
	public void setCallback(RequestHandler callback, String dataType) {
		this.callback = callback;
		this.dataType = dataType;
	}

	/**
	 * Another name for setCallback.
	 */
	public void setDataType(RequestHandler callback, String dataType) {
		setCallback(callback, dataType);
	}

	public void setRefreshTime(long time) {
		refreshTime = time;
	}

	/**
	 * Another name for setRefreshTime.
	 */
	public void setCurrentTime(long time) {
		setRefreshTime(time);
	}

	/** True when no data was bound yet or it is older than EXPIRY. */
	public boolean needsRefresh() {
		// EXPIRY is 300000 ms. Data bound 300001 ms ago needs a refresh, while data bound exactly
		// 300000 ms ago does not.
		return refreshTime == 0 || System.currentTimeMillis() - refreshTime > EXPIRY;
	}

	/**
	 * Same test as needsRefresh.
	 */
	public boolean needsReload() {
		return needsRefresh();
	}

	public boolean isExpired() {
		return needsRefresh();
	}

	public boolean isDataEmpty() {
		return data == null || data.isEmpty();
	}

	@Override
	public int getCount() {
		// Null data counts as no rows, so the list asks for no views then.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/** The row's index in the data: the screens look their beans up by it. */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_art_list, parent, false);
		}
		// Every part of the row is set again below, so a recycled view shows nothing of its
		// previous bean.
		CommonListBean bean = data.get(position);
		ImageLoader.loadImage(activity, bean.getImageUrl(), (ImageView) view.findViewById(R.id.ivImage));
		((TextView) view.findViewById(R.id.tvTitle)).setText(bean.getTitle());
		TextView status = (TextView) view.findViewById(R.id.tvStatus);
		status.setText(bean.getRightText());
		status.setTextColor(bean.getLeftTextColor());
		bindExtraInfo((LinearLayout) view.findViewById(R.id.llExtraInfo), bean.getExtraInfo());
		bindButtons((CommonGroupButtonView) view.findViewById(R.id.commonGroupButtonView), bean);
		return view;
	}

	private void bindExtraInfo(LinearLayout layout, List<ExtraInfo> infos) {
		// Old lines are removed first because a recycled row still holds the previous bean's
		// lines. Null infos leave the block empty.
		layout.removeAllViews();
		if (infos == null) {
			return;
		}
		for (ExtraInfo info : infos) {
			TextView line = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_art_list_info, layout, false);
			// A non-empty text wins. Otherwise big and small text are joined by a space and
			// trimmed, so big "1.2" with small null gives "1.2", and both null gives "".
			String text = !TextUtils.isEmpty(info.getText()) ? info.getText()
					: TextUtils.join(" ", new String[] { nonNull(info.getBigtext()), nonNull(info.getSmalltext()) }).trim();
			line.setText(text);
			// Only isitalic 1 gives italics. Any other value gives the normal face.
			line.setTypeface(null, info.getIsitalic() == 1 ? Typeface.ITALIC : Typeface.NORMAL);
			layout.addView(line);
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	private void bindButtons(CommonGroupButtonView buttons, CommonListBean bean) {
		boolean share = bean.getShare() != null;
		// There are at most two buttons: collect when there is a listener, and share when the bean
		// has a share. The arrays are sized to match, so no slot is left null.
		int count = (listener != null ? 1 : 0) + (share ? 1 : 0);
		String[] texts = new String[count];
		String[] tags = new String[count];
		int i = 0;
		if (listener != null) {
			// The label is the liked or like text, then a space and the count. A count of 12 ends
			// in " 12".
			texts[i] = activity.getString(bean.getcIscollect() == 1 ? R.string.already_like : R.string.like) + " "
					+ bean.getcCcollectnum();
			tags[i++] = "like";
		}
		if (share) {
			texts[i] = activity.getString(R.string.share);
			// Share always comes last, after collect when both show.
			tags[i] = "share";
		}
		// The old buttons are cleared before setItems, so a recycled row does not keep the last
		// bean's buttons.
		buttons.removeAllViews();
		buttons.setItems(texts, tags);
		buttons.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		// A fresh listener on each bind ties the buttons to this row's current bean.
		buttons.setXOnClickListener(new RowButtonListener(bean));
	}

	/** The row's code, whatever the row is. */
	private static String codeOf(CommonListBean bean) {
		if (bean instanceof ArtListBean) {
			return ((ArtListBean) bean).getArtCode();
		} else if (bean instanceof SpecialSessionBean) {
			return ((SpecialSessionBean) bean).getSpecialCode();
		} else if (bean instanceof SessionBean) {
			return ((SessionBean) bean).getSessionCode();
		}
		// Any other CommonListBean gives the share a null code.
		return null;
	}

	/** One row's buttons. */
	private final class RowButtonListener implements CollectListener {
		private final CommonListBean bean;

		RowButtonListener(CommonListBean bean) {
			this.bean = bean;
		}

		@Override
		public void onButtonClick(TextView view, String tag) {
			if ("like".equals(tag)) {
				// Signed out, sign-in opens. One request a row at a time: the screen clears the
				// flag when the reply comes.
				if (!SharedPrefs.isLogin()) {
					activity.startActivity(new Intent(activity, LoginActivity.class));
				} else if (!bean.isUpdateCollect()) {
					bean.setUpdateCollect(true);
					if (bean.getcIscollect() == 1) {
						// listener is non-null here, because the like button exists only when the
						// listener does.
						listener.onCancelCollect(bean);
					} else {
						listener.onCollect(bean);
					}
				}
			} else if ("share".equals(tag)) {
				// callback and dataType are null until setCallback runs.
				new ShareDialog(activity, R.style.ShareDialogStyle).showShare(bean.getShare(), callback, dataType,
						codeOf(bean));
			}
		}
	}
}
