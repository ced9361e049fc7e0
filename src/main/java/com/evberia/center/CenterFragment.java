/*
 * Drives the account page: it shows either the logged-in avatar, nickname and exit button or the
 * login button, and turns taps on each row into throttled Rx click streams that run small action
 * objects. On first visibility it wires those streams and starts a new-data check, whose callbacks
 * toggle the message badge or wipe the local session. Cache size is measured and cache folders
 * deleted on background threads, then results come back to the main thread. Views are looked up
 * once through findCachedView, and EventBus events from attach to detach redraw the login state.
 */
package com.evberia.center;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.app.LocalCache;
import com.evberia.event.LogoutEvent;
import com.evberia.event.ModifyCenterInfoEvent;
import com.evberia.event.UserInfoEvent;
import com.evberia.model.entity.CheckNewDataInfo;
import com.evberia.net.ApiClient;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.DialogFactory;
import com.evberia.utils.ImageLoader;
import com.evberia.utils.StorageDirs;
import com.evberia.utils.VersionFetcher;
import com.evberia.view.MyTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CenterFragment extends BaseLazyFragment implements CheckNewDataCallback {

    /**
     * Constant exposed through getTokenUrl; nothing else in this class reads it.
     */
    private final String tokenUrl = "http://passport.auction-portal.example/token?redirect=http://member.auction-portal.example/memCenter/personal/index?home=http://member.auction-portal.example&token=";

    /**
     * Kept so showClearCacheDialog can tell whether the previous confirm dialog is still on
     * screen.
     */
    private AlertDialog dialog;
    /**
     * Null until onFirstUserVisible, so the scan-button chain that calls ensure on it must be
     * built after it is assigned there.
     */
    private RxPermissions permissionRequester;
    /**
     * Assigned at the end of onFirstUserVisible, so getUpdateHelper returns null before the page
     * has first been shown.
     */
    private DetailPresenter updateHelper;
    /**
     * Maps layout ids to views under getView(); created lazily and emptied in onDestroyView so
     * views of an old hierarchy are not returned after the view is recreated.
     */
    private HashMap<Integer, View> viewCache;

    public final String getTokenUrl() {
        return tokenUrl;
    }

    public final DetailPresenter getUpdateHelper() {
        return updateHelper;
    }

    private void checkUpdate() {
        // Uses the same directory that loadCacheSize measures.
        String cachePath = StorageDirs.getExternalOrCacheDir(appContext, "/example/gallery/cache").toString();
        // setManual(true) marks the check as started by the user from the update row.
        ezy.boost.update.UpdateManager.create((Context) host).setChecker(new VersionFetcher(ApiClient.loadHeaders())).setDownloadPath(cachePath).setManual(true).check();
    }

    /**
     * Runs the manual update check for the update row (ReloadAction).
     */
    static void refreshUserInfo(CenterFragment fragment) {
        fragment.checkUpdate();
    }

    /**
     * Package-private static accessors let classes in this package that hold the fragment reach
     * its host activity and application context.
     */
    static BaseActivity getBasePresenter(CenterFragment fragment) {
        return fragment.host;
    }

    static Context getAppContext(CenterFragment fragment) {
        return fragment.appContext;
    }

    /**
     * Each id costs one findViewById per view hierarchy; later calls are answered from viewCache
     * until clearViewCache runs.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resId);
        if (view == null) {
            View root = getView();
            // Before onCreateView or after the view is gone there is no root, and nothing is
            // cached, so a later call can still succeed.
            if (root == null) {
                return null;
            }
            view = root.findViewById(resId);
            // A null lookup is stored as well, but get then returns null again, so that id is
            // simply searched again next time.
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // Must exist before the scan chain below, which uses ensure on it.
        permissionRequester = new RxPermissions((Activity) host);

        MyTextView tvLogin = (MyTextView) findCachedView(R.id.tvLogin);
        // Every row follows this pattern: throttleFirst keeps only the first click in each
        // click_throttle window, bindUntilEvent(DETACH) ends the stream when the fragment
        // detaches, and delay moves emission off the main thread, so observeOn brings it back
        // before the action touches the UI.
        com.jakewharton.rxbinding.view.RxView.clicks(tvLogin)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenLoginAction(this));

        RelativeLayout rlAvatar = (RelativeLayout) findCachedView(R.id.rlAvatar);
        com.jakewharton.rxbinding.view.RxView.clicks(rlAvatar)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenMessageCenterAction(this));
        ImageView ivScan = (ImageView) findCachedView(R.id.ivScan);
        // ensure turns each click into the CAMERA permission result, which
        // ScanPermissionResultAction receives instead of the raw click.
        com.jakewharton.rxbinding.view.RxView.clicks(ivScan)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).compose(permissionRequester.ensure(new String[]{Manifest.permission.CAMERA})).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScanPermissionResultAction(this));

        RelativeLayout online = (RelativeLayout) findCachedView(R.id.rlOnlineAuction);
        com.jakewharton.rxbinding.view.RxView.clicks(online)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CheckLoginAction(this));

        RelativeLayout clearCache = (RelativeLayout) findCachedView(R.id.rlClearCache);
        // Unlike the other rows, this one uses a fixed 1000 ms throttle and no delay.
        com.jakewharton.rxbinding.view.RxView.clicks(clearCache).throttleFirst(1000L, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ClearCacheClickAction(this));

        RelativeLayout update = (RelativeLayout) findCachedView(R.id.rlUpdate);
        com.jakewharton.rxbinding.view.RxView.clicks(update)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReloadAction(this));

        RelativeLayout about = (RelativeLayout) findCachedView(R.id.rlAboutUs);
        com.jakewharton.rxbinding.view.RxView.clicks(about)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenAboutUsAction(this));

        MyTextView exit = (MyTextView) findCachedView(R.id.tvBtnExit);
        com.jakewharton.rxbinding.view.RxView.clicks(exit)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShowExitDialogAction(this));

        RelativeLayout message = (RelativeLayout) findCachedView(R.id.rlSystemMessage);
        com.jakewharton.rxbinding.view.RxView.clicks(message)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenSystemMessageAction(this));

        RelativeLayout feedback = (RelativeLayout) findCachedView(R.id.rlFeedback);
        com.jakewharton.rxbinding.view.RxView.clicks(feedback)
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenFeedbackAction(this));

        // Runs once per fragment, after every click stream is bound; the fragment is passed for
        // both constructor arguments.
        updateHelper = new DetailPresenter(this, this);
        updateHelper.loadNewData();
    }

    @Override
    public void onNewDataChecked(CheckNewDataInfo mCheckNewDataInfo) {
        // Only an exact 0 hides the badge; any other value, for example 3 or -1, shows it.
        if (mCheckNewDataInfo.getHasNewPushMsg() == 0) {
            ((ImageView) findCachedView(R.id.ivSystemMessage)).setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedView(R.id.ivSystemMessage)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除用户数据
     */
    @Override
    public void onCheckNewDataFailed() {
        // The UserInfoEvent posted next also reaches this fragment's own subscriber, so
        // updateUserState redraws the page in its logged-out form once the cache is cleared.
        LocalCache.clear();
        EventBus.getDefault().post(new UserInfoEvent());
        EventBus.getDefault().post(new LogoutEvent());
    }

    public final void updateUserState() {
        // Login and exit controls are mutually exclusive: logged in shows the avatar row and exit
        // button and hides login, and logged out does the reverse.
        if (LocalCache.isLoggedIn()) {
            ((RelativeLayout) findCachedView(R.id.rlAvatar)).setVisibility(View.VISIBLE);
            ((MyTextView) findCachedView(R.id.tvBtnExit)).setVisibility(View.VISIBLE);
            ((MyTextView) findCachedView(R.id.tvLogin)).setVisibility(View.GONE);
            String avatarUrl = LocalCache.getAvatarSize1();
            String nickname = LocalCache.getUsername();
            ((MyTextView) findCachedView(R.id.tvNickname)).setText(nickname);
            ImageLoader.loadFragmentImageWithPlaceholder(this, avatarUrl, (RoundedImageView) findCachedView(R.id.ivAvatar), R.mipmap.default_avatar);
        } else {
            ((MyTextView) findCachedView(R.id.tvLogin)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findCachedView(R.id.rlAvatar)).setVisibility(View.GONE);
            ((MyTextView) findCachedView(R.id.tvBtnExit)).setVisibility(View.GONE);
        }

        // Cache size and version text are refreshed on every state change, whichever branch ran.
        loadCacheSize();
        ((MyTextView) findCachedView(R.id.tvUpdate)).setText(AndroidUtils.getAppVersionName(appContext));
    }

    public final void loadCacheSize() {

        // The directory is resolved on the calling thread when just() is built; only the
        // FileSizeFunc size calculation runs on the io scheduler.
        rx.Observable.just(StorageDirs.getExternalOrCacheDir(appContext.getApplicationContext(), "/example/gallery/cache"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(FileSizeFunc.INSTANCE)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSizeAction(this),
                        new CacheErrorAction(this));

    }

    public final void showClearCacheDialog() {

        // Repeated taps while the confirm dialog is open do not stack a second dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogFactory.createDialog((Activity) host, "确认清除缓存？", new DismissDialogClickListener(this));
        dialog.show();
    }

    public final void computeCacheSize() {

        // Both directories use the same relative path, one under the cache-subdirectory lookup and
        // one under the external-if-mounted lookup.
        File prefetchDir = StorageDirs.getCacheSubDir(appContext.getApplicationContext(), "/example/gallery/cache");
        File offlineDir = StorageDirs.getExternalDirIfMounted(appContext.getApplicationContext(), "/example/gallery/cache");
        // The first item pairs the prefetch directory with the getModeSms mode and the second
        // pairs the offline directory with getModeVoice.
        rx.Observable<CacheFileInfo> cacheFileInfo = rx.Observable.just(
                new CacheFileInfo(prefetchDir, CacheFileInfo.getModeSms()),
                new CacheFileInfo(offlineDir, CacheFileInfo.getModeVoice()));

        // The subscribeOn(mainThread) right below doOnSubscribe makes CenterLoadingAction run on
        // the main thread; concatMap then feeds each CacheFileInfo through CacheFileDeleter one at
        // a time, prefetch first.
        cacheFileInfo.doOnSubscribe(new CenterLoadingAction(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .concatMap(CacheFileDeleter.INSTANCE)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ClearCacheAction(this),
                        IgnoreErrorAction.INSTANCE);
    }

    public final void fetchBannerToken() {

        // The request is subscribed on io, while the subscribeOn(mainThread) below doOnSubscribe
        // runs OnRefreshCallback on the main thread before it starts. The stream is bound to
        // DESTROY, not DETACH like the other streams.
        ApiClient.getService().findBannerToken(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new OnRefreshCallback(this))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ShareTokenAction(this),
                        new ShowTokenErrorAction(this));

    }

    public void clearViewCache() {

        // Null check covers a view destroyed before findCachedView ever ran.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the MAIN-thread subscribers below only receive
        // events while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_center, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a recreated view is searched afresh.
        clearViewCache();
    }

    @Override
    public void onDetach() {
        // Unregistered before super.onDetach so no event arrives during or after detachment.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * MAIN thread mode is required because updateUserState changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ModifyCenterInfoEvent event) {
        updateUserState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(UserInfoEvent event) {
        updateUserState();
    }
}
