package com.evberia.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evberia.ac.BaseActivity.RequestHandler;
import com.evberia.bean.ShareBean;

import java.util.HashMap;

/**
 * The older screens' share sheet at the bottom of the screen: shares a ShareBean (title, text,
 * link, picture) to WeChat, WeChat Moments, QQ or Weibo through ShareSDK, and says how it went.
 */
public class ShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {
	private final Activity activity;
	private ShareBean share;

	public ShareDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		setContentView(R.layout.dialog_share);
		// Placed at the bottom, full width and only as tall as its content.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.tvShareWechat).setOnClickListener(this);
		findViewById(R.id.tvShareMoments).setOnClickListener(this);
		findViewById(R.id.tvShareQq).setOnClickListener(this);
		findViewById(R.id.tvShareWeibo).setOnClickListener(this);
		findViewById(R.id.tvShareCancel).setOnClickListener(this);
	}

	/**
	 * Shows the sheet for the share. callback, type ("session", "special") and code name the
	 * screen and what it shares; they go nowhere further.
	 */
	public void showShare(ShareBean share, RequestHandler callback, String type, String code) {
		// A null share leaves the sheet closed and keeps any earlier share.
		if (share == null) {
			return;
		}
		this.share = share;
		show();
	}

	@Override
	public void onClick(View v) {
		// Every tap closes the sheet first, including cancel.
		dismiss();
		int id = v.getId();
		String platform = id == R.id.tvShareWechat ? Wechat.NAME : id == R.id.tvShareMoments ? WechatMoments.NAME
				: id == R.id.tvShareQq ? QQ.NAME : id == R.id.tvShareWeibo ? SinaWeibo.NAME : null;
		// Cancel and any other view map to no platform and share nothing.
		if (platform == null) {
			return;
		}
		// Uses the share from the last showShare; the sheet is only shown after one is set.
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(share.getTitle());
		params.setText(share.getContent());
		// The link is set both as title link and as plain link, as platforms read either.
		params.setTitleUrl(share.getUrl());
		params.setUrl(share.getUrl());
		params.setImageUrl(share.getImgurl());
		Platform target = ShareSDK.getPlatform(activity, platform);
		// Without the platform's app installed, the user is told and nothing is shared.
		if (!target.isClientValid()) {
			ToastUtil.show(activity, "未安装该分享的客户端");
			return;
		}
		// Set before sharing so the result reaches the toasts below.
		target.setPlatformActionListener(this);
		target.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Each outcome only shows a toast; nothing else follows a share.
		ToastUtil.show(activity, "分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ToastUtil.show(activity, "分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtil.show(activity, "取消分享");
	}
}
