/*
 * Shows a share dialog with a cancel view and four targets (Wechat, WechatMoments, QQ, SinaWeibo),
 * and sends the ShareMessageInfo given to setShareInfo to the chosen target through ShareSDK.
 * onActivityCreated initialises ShareSDK, loads the launcher icon into mark and caches it as a PNG
 * at iconPath, then subscribes one click listener per view. Each listener calls a static doShare
 * entry, which builds Platform.ShareParams and passes them to the platform together with the
 * single ShareActionListener. Results come back as Messages to ShareHandler, which dismisses on
 * error or cancel and sets shared on completion. initShare must run before any share, because
 * targets fall back to mark or iconPath when the info has no picture.
 */
package com.evberia.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evberia.utils.AndroidUtils;
import com.evberia.utils.StorageDirs;
import com.evberia.model.entity.ShareMessageInfo;
import com.evberia.ui.base.BaseAnimDialogFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 分享对话框，针对基础分享的项目进行分享
 * 分享的类型固定了，现在分享4个地方，微信，朋友圈，QQ，新浪微博
 */
public final class ShareDialogFragment extends BaseAnimDialogFragment {
    /**
     * These are the result codes ShareHandler checks through the factory's read methods.
     * ShareActionListener posts the literals 0, 1 and 3, so these values must stay in step with
     * it.
     */
    private static final int msgError = 0;
    private static int msgComplete = 1;
    private static int msgCancel = 3;
    /**
     * Because this is static, every instance shares it. Each share method overwrites it with a
     * target key just before sharing.
     */
    private static String statusMessage;
    /**
     * A single listener is reused for every platform, so all results arrive at this fragment's
     * handler.
     */
    private final ShareActionListener listener = new ShareActionListener(this);
    /**
     * This static entry point builds instances through createFragment. ShareHandler and the share
     * methods use it to reach the message codes and statusMessage.
     */
    public static final ShareDialogFragmentFactory factory = new ShareDialogFragmentFactory();
    /**
     * The handler holds only a weak reference back to this fragment, so a queued result message
     * does not keep the fragment reachable.
     */
    private ShareHandler handler = new ShareHandler(this);
    /**
     * ShareHandler sets this to true on the first completion message, and it stays true
     * afterwards.
     */
    private boolean shared;
    /**
     * This is the absolute path of the icon PNG that initShare writes. QQ and Weibo send it when
     * the info has no picture.
     */
    private String iconPath;
    /**
     * This is the launcher icon decoded from assets, and it stays null if opening or decoding
     * fails. Wechat and WechatMoments send it as image data when there is no picture.
     */
    private  Bitmap mark;
    /**
     * 分享类型
     */
    private int shareType;
    /**
     * This stays null until setShareInfo receives a non-null value, and while it is null every
     * share method does nothing.
     */
    private ShareMessageInfo shareInfo;
    /**
     * findCachedView creates this map on first use, and onDestroyView empties it so views from a
     * destroyed layout are not returned.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * These static accessors give the click listeners and the factory access to private state. The
     * listeners store share types 4, 3, 1 and 2 for Wechat, moments, QQ and Weibo.
     */
    public static void setShareType(ShareDialogFragment fragment, int shareType) {
        fragment.shareType = shareType;
    }

    public static void setShared(ShareDialogFragment fragment, boolean shared) {
        fragment.shared = shared;
    }

    public static boolean isShared(ShareDialogFragment fragment) {
        return fragment.shared;
    }

    public static int getMsgError() {
        return msgError;
    }

    public static void doShareWechat(ShareDialogFragment fragment) {
        fragment.shareWechat();
    }

    public static void setStatusMessage(String message) {
        statusMessage = message;
    }

    public static int getMsgComplete() {
        return msgComplete;
    }

    public static void doShareWechatMoments(ShareDialogFragment fragment) {
        fragment.shareWechatMoments();
    }

    public static int getMsgCancel() {
        return msgCancel;
    }

    public static void doShareQq(ShareDialogFragment fragment) {
        fragment.shareQq();
    }

    public static void doShareWeibo(ShareDialogFragment fragment) {
        fragment.shareWeibo();
    }

    /**
     * 分享到指定的分享平台
     * 微信，朋友圈，QQ，新浪
     */
    private void shareWechat() {
        if (null != shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareInfo.getTitle());
            sp.setText(shareInfo.getDesc());
            sp.setShareType(1);
            sp.setShareType(4);
            sp.setUrl(shareInfo.getUrl());
            // An empty or null pic, including one that setShareInfo blanked because it equalled
            // the url, falls back to the mark bitmap.
            if (!TextUtils.isEmpty(shareInfo.getPic())) {
                sp.setImageUrl(shareInfo.getPic());
            } else {
                sp.setImageData(mark);
            }
            Platform weChatShare = ShareSDK.getPlatform(host, Wechat.NAME);
            // When the client check fails, a message is shown and nothing is shared. No result
            // reaches the handler, and the dialog closes only through the listener's exit
            // animation.
            if (!weChatShare.isClientValid()) {
                showMessage("\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\u6216\u5fae\u4fe1\u5ba2\u6237\u7aef\u672a\u542f\u52a8");
            } else {
                factory.applyStatusMessage("weixin");
                // The listener is attached before share so that this share's callbacks reach the
                // handler.
                weChatShare.setPlatformActionListener(listener);
                weChatShare.share(sp);
            }
        }

    }

    /**
     * This follows the same steps as shareWechat, but targets WechatMoments and records the key
     * friendcircle.
     */
    private void shareWechatMoments() {
        if (null != shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareInfo.getTitle());
            sp.setText(shareInfo.getDesc());
            sp.setShareType(1);
            sp.setShareType(4);
            sp.setUrl(shareInfo.getUrl());
            if (!TextUtils.isEmpty(shareInfo.getPic())) {
                sp.setImageUrl(shareInfo.getPic());
            } else {
                sp.setImageData(mark);
            }
            Platform friendCircleShare = ShareSDK.getPlatform(host, WechatMoments.NAME);
            if (!friendCircleShare.isClientValid()) {
                showMessage("\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\u6216\u5fae\u4fe1\u5ba2\u6237\u7aef\u672a\u542f\u52a8");
            } else {

                factory.applyStatusMessage("friendcircle");
                friendCircleShare.setPlatformActionListener(listener);
                friendCircleShare.share(sp);
            }

        }

    }

    private void shareQq() {
        if (null != shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareInfo.getTitle());
            // An empty description is replaced by a single space, so QQ always receives non-empty
            // text.
            if (TextUtils.isEmpty(shareInfo.getDesc())) {
                sp.setText(" ");
            } else {
                sp.setText(shareInfo.getDesc());
            }
            // QQ receives the link as titleUrl, whereas the Wechat targets use setUrl.
            sp.setTitleUrl(shareInfo.getUrl());
            if (!TextUtils.isEmpty(shareInfo.getPic())) {
                sp.setImageUrl(shareInfo.getPic());
            } else {
                // Unlike the Wechat targets, this falls back to the cached icon file's path rather
                // than to bitmap data.
                sp.setImagePath(iconPath);
            }
            Platform qq = ShareSDK.getPlatform(host, QQ.NAME);
            if (!qq.isClientValid()) {
                showMessage("\u60a8\u672a\u5b89\u88c5\u624b\u673aQQ\u5ba2\u6237\u7aef");
            } else {
                factory.applyStatusMessage("qq");
                qq.setPlatformActionListener(listener);
                qq.share(sp);
            }

        }

    }

    private void shareWeibo() {
        if (null != shareInfo) {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Weibo receives no separate title or link, so both are joined into the text with no
            // separator. For example, title "Hi" and url "u1" give "Hiu1".
            sp.setText(shareInfo.getTitle() + shareInfo.getUrl());
            if (!TextUtils.isEmpty(shareInfo.getPic())) {
                sp.setImageUrl(shareInfo.getPic());
            } else {
                sp.setImagePath(iconPath);
            }
            Platform weibo = ShareSDK.getPlatform(host, SinaWeibo.NAME);
            if (weibo.isClientValid()) {
                // If the authorization is not valid, the stored account and authorization cookies
                // are cleared before sharing.
                if (!weibo.isAuthValid()) {
                    weibo.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                factory.applyStatusMessage("weibo");
                weibo.setPlatformActionListener(listener);
                weibo.share(sp);//执行图文分享
            } else {
                showMessage("\u60a8\u672a\u5b89\u88c5\u5fae\u535a\u5ba2\u6237\u7aef");
            }
        }
    }

    /**
     * 项目初始化
     */
    private void initShare() {
        // onDestroyView calls stopSDK, so the two calls bracket the lifetime of the view.
        ShareSDK.initSDK(appContext);
        try {
            // If the asset cannot be opened, the exception is only printed and mark stays null.
            InputStream inputStream = host.getAssets().open("ic_launcher.png");
            mark = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File dir = StorageDirs.getExternalOrCacheDir(host, "/artron/tulu/cache/");
        if (!dir.exists()) dir.mkdirs();
        // The version name is part of the file name, so each app version writes its own copy. For
        // example, version 2.1 gives a name ending in share_default_icon2.1.png.
        String iconFileName = AndroidUtils.getAppVersionName(appContext);
        String path = dir.getPath() + "share_default_icon" + iconFileName + ".png";
        File image = new File(path);
        iconPath = image.getAbsolutePath();
        //本地有无图片，没有则创建一份
        if (!image.exists()) {
            // Any exception here, including one from a null mark, is caught and printed, so the
            // dialog still opens.
            try {
                OutputStream fout = new FileOutputStream(iconPath);
                BufferedOutputStream bos = new BufferedOutputStream(fout);
                // PNG is lossless, so the encoder ignores quality 90.
                mark.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Every view gets the same pipeline. throttleFirst passes only the first click in each 1000 ms
     * window, so taps at 0, 400 and 1100 ms pass at 0 and 1100. bindUntilEvent(DETACH)
     * unsubscribes when the fragment detaches, and observeOn runs the listener on the main thread.
     * This must run after the view exists.
     */
    private void bindClickListeners() {
        RxView.clicks(findCachedView(R.id.llCancel))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelClickListener(this));
        RxView.clicks(findCachedView(R.id.llWechat))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatClickListener(this));
        RxView.clicks(findCachedView(R.id.llWechatFriend))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatFriendClickListener(this));
        RxView.clicks(findCachedView(R.id.llQQ))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QqClickListener(this));
        RxView.clicks(findCachedView(R.id.llSina))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeiboClickListener(this));
    }

    /**
     * 查找视图并缓存，视图未创建时返回 null
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // On a miss, the id is looked up under the root view and the result is cached. A null
        // result is cached too, which reads as a miss, so an absent id is searched again on every
        // call.
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, nothing is cached, so a later call
            // tries again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.layer_share, container, false);
        return rootView;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPercentOffset(1.0f, 0.5f);
        setDragView(findCachedView(R.id.rlTitle));
        // initShare runs before the listeners are bound, so mark and iconPath are ready before the
        // first click.
        initShare();
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops the ShareSDK instance started in initShare and drops views whose layout is
        // now destroyed. A recreated view fills the cache again.
        ShareSDK.stopSDK(appContext);
        clearViewCache();
    }

    /**
     * ShareActionListener obtains the handler through this method to post its result codes.
     */
    public ShareHandler onItemRemoved() {
        return handler;
    }

    public void setShareInfo(ShareMessageInfo msgInfo) {
        // A null argument is ignored, and the previous info is kept.
        if (null != msgInfo) {
            // 链接与图片地址相同时不使用图片
            if (!TextUtils.isEmpty(msgInfo.getUrl()) && !TextUtils.isEmpty(msgInfo.getPic())) {
                if (msgInfo.getUrl().trim().equals(msgInfo.getPic().trim())) {
                    msgInfo.setPic("");

                }
            }
            this.shareInfo = msgInfo;
        }
    }
}
