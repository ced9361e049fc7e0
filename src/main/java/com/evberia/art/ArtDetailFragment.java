/*
 * Shows one artwork's details on a lazily loaded page. The host passes in an ArtDetailInfo and its
 * pager position through setArtDetail, and onFirstUserVisible uses them to fill the image pager,
 * dot indicator, lot and name text, join button, extra-info rows and remark section. Views are
 * looked up through findCachedView, whose id-to-view map is emptied in onDestroyView. Vertical and
 * horizontal scroll offsets are kept in fields and passed to an ItemChangeListener on scrolling
 * and whenever the page becomes visible. Between onAttach and onDetach the fragment listens on
 * EventBus for pager selection, remark edits and login, and it saves the detail and position
 * across recreation.
 */
package com.evberia.art;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.adapter.BannerPagerAdapter;
import com.evberia.adapter.ExtraItemsView;
import com.evberia.adapter.TextCallback;
import com.evberia.art.remark.RemarkDialogFactory;
import com.evberia.art.remark.RemarkDialogFragment;
import com.evberia.event.ArtDetailPagerSelectEvent;
import com.evberia.event.ArtRemarkEvent;
import com.evberia.event.LoginEvent;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.net.ApiClient;
import com.evberia.share.ShareDialogFragment;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ErrorHandler;
import com.evberia.view.MyTextView;
import com.evberia.view.OverlayScrollListener;
import com.evberia.view.OverlayScrollView;
import com.evberia.view.util.BannerDotsController;
import com.growingio.android.sdk.agent.VdsAgent;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 艺术品详情
 */
public final class ArtDetailFragment extends BaseLazyFragment implements TextCallback,ArtDetailPage,OverlayScrollListener{


    /**
     * Static accessors give code holding a fragment instance read access to its private state;
     * getDisplayHelper returns the inherited presenter typed as an ErrorHandler.
     */
    public static final ArtDetailInfo getArtDetail(ArtDetailFragment artDetailFragment){
        return artDetailFragment.artDetail;
    }

    public static final RemarkDialogFragment getRemarkDialog(ArtDetailFragment artDetailFragment){
        return artDetailFragment.remarkDialog;
    }

    public static final ErrorHandler getDisplayHelper(ArtDetailFragment artDetailFragment){
        return artDetailFragment.presenter;
    }

    public static final int getPosition(ArtDetailFragment artDetailFragment){
        return artDetailFragment.position;
    }

    /**
     * Maps layout ids, boxed as Integer keys, to views of the current hierarchy; a lookup that
     * found nothing is stored as null, so it is retried on the next call.
     */
    private HashMap viewCache;
    private ArtDetailInfo artDetail;
    /**
     * -1 means no position was assigned; the restore in onCreateView uses the same default.
     */
    private int position = -1;
    private ShareDialogFragment shareDialog;
    private RemarkDialogFragment remarkDialog;
    private DescDialogFragment descDialog;
    private ItemChangeListener scrollCallback;


    /**
     * scrollX is set only by onFling and scrollY only by onScrollChanged; both are always passed
     * to the listener in the order (scrollY, scrollX).
     */
    private int scrollX;
    private int scrollY;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // All rendering depends on artDetail: if setArtDetail was not called before first
        // visibility, the page keeps its inflated layout and no click handlers are bound.
        if(artDetail != null){
            if(artDetail.getShareMessage() != null){
                // The share dialog is built only when a share message exists; an existing dialog
                // just receives the new message.
                if(shareDialog == null){
                    shareDialog = ShareDialogFragment.factory.createFragment(artDetail.getShareMessage());
                }else{
                    shareDialog.setShareInfo(artDetail.getShareMessage());
                }
            }
            if (remarkDialog == null) {
                // The remark dialog is pre-filled with the art code and current remark, and its
                // confirm button is enabled only when isRemark() is 1.
                RemarkDialogFactory companion = new RemarkDialogFactory(null);
                String artCode = artDetail != null ? artDetail.getArtCode() : null;
                remarkDialog = companion.newInstance(artCode, artDetail != null ? artDetail.getRemark() : null, artDetail != null && artDetail.isRemark() == 1);
            }else{
                remarkDialog.setOriginalRemark(artDetail != null ? artDetail.getRemark() : null);
                remarkDialog.setConfirmEnabled(artDetail != null && artDetail.isRemark() == 1);
            }
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(
                    this, artDetail != null ? artDetail.getMiddlePicArray() : null, artDetail != null ? artDetail.getBigPicArray() : null);
            ((ViewPager) findCachedView(R.id.vpImages)).setAdapter(pagerAdapter);
            // Dots are drawn only for more than one middle picture: with 3 pictures initDots
            // receives (3, 0), while a single picture gets no indicator.
            if ((artDetail != null ? artDetail.getMiddlePicArray() : null) !=null && (artDetail != null ? artDetail.getMiddlePicArray().size() :0) > 1) {
                BannerDotsController colorController = (new BannerDotsController(appContext, (ViewPager) findCachedView(R.id.vpImages), (LinearLayout) findCachedView(R.id.llViewPagerDot)));
                colorController.initDots(artDetail != null ? artDetail.getMiddlePicArray().size() : 0,0);
            }
            ((MyTextView) findCachedView(R.id.tvLot)).setText(artDetail !=null ? artDetail.getTlNumber() : null);
            ((MyTextView) findCachedView(R.id.tvName)).setText(artDetail != null ? artDetail.getWorkName() : null);
            // An isJoinTuLu value of 1 shows the joined text and disables the button without
            // binding clicks; any other value binds the click stream.
            if(artDetail != null && artDetail.isJoinTuLu() == 1){
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setText(getResources().getString(R.string.joined_tulu));
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setEnabled(false);
            }else{
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setText(getResources().getString(R.string.join_tulu));
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setEnabled(true);
                // Only the first click in each throttle window passes, it is then delayed, and it
                // runs AddToDirectoryAction on the main thread; errors are ignored and the stream
                // ends at DETACH.
                com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) findCachedView(R.id.tvBtnJoin)).throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle),TimeUnit.MILLISECONDS)
                        .delay(AndroidUtils.getIntegerRes(appContext, R.integer.click_delay), TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new AddToDirectoryAction(this),IgnoreErrorAction.INSTANCE);
            }

            // Passing this fragment as the TextCallback lets the rendered rows send text to
            // showText.
            final ExtraItemsView extraArtView = new ExtraItemsView(this);
            extraArtView.renderItems((LinearLayout) findCachedView(R.id.llExtraArt),artDetail != null ? artDetail.getExtraInfo() : null,this);

            final ExtraItemsView extraOrganView = new ExtraItemsView(this);
            extraOrganView.addItems((LinearLayout) findCachedView(R.id.llExtraOrgan),artDetail != null ? artDetail.getAttribute() : null);
            ((OverlayScrollView) findCachedView(R.id.overlayScrollView)).setOnScrollListener(this);
            // Replays the stored offsets so the listener matches this page as soon as it has
            // content.
            if(scrollCallback != null){
                scrollCallback.onItemChanged(scrollY,scrollX);
            }
            // The join state is set again with a different test: here only 0 counts as not joined,
            // so a value such as 2 ends up showing the joined, disabled state.
            if (artDetail.isJoinTuLu() == 0) {
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setText(getResources().getString(R.string.join_tulu));
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setEnabled(true);
            } else {
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setText(getResources().getString(R.string.joined_tulu));
                ((MyTextView) findCachedView(R.id.tvBtnJoin)).setEnabled(false);
            }
            // The remark row is made visible only when isRemark() is 1; otherwise it keeps its
            // visibility from the layout.
            if(artDetail != null && artDetail.isRemark() == 1){
                ((MyTextView) findCachedView(R.id.tvRemarkContent)).setText(artDetail != null ? artDetail.getRemark() : null);
                ((RelativeLayout) findCachedView(R.id.rlRemark)).setVisibility(View.VISIBLE);
            }
            ((RelativeLayout) findCachedView(R.id.rlTitle)).setVisibility(View.VISIBLE);
            // The market row appears only for non-empty search words, and only then is its click
            // bound to SearchWordsAction.
            if(!TextUtils.isEmpty(artDetail != null ? artDetail.getSearchWords() :null)){
                ((RelativeLayout) findCachedView(R.id.rlArtMarket)).setVisibility(View.VISIBLE);
                com.jakewharton.rxbinding.view.RxView.clicks((RelativeLayout) findCachedView(R.id.rlArtMarket)).throttleFirst(AndroidUtils.getIntegerRes(appContext,R.integer.click_throttle),TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(FragmentEvent.DETACH))
                        .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay),TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new SearchWordsAction(this));
            }
            // Taps on the remark text are bound whether or not the remark row is shown, and they
            // go through the same throttle and delay before RemarkDialogCallback runs.
            com.jakewharton.rxbinding.view.RxView.clicks((MyTextView) findCachedView(R.id.tvRemarkContent)).throttleFirst(AndroidUtils.getIntegerRes(appContext,R.integer.click_throttle),TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .delay(AndroidUtils.getIntegerRes(appContext,R.integer.click_delay),TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RemarkDialogCallback(this));
        }
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Records the new vertical offset and reports it together with the last fling value.
        this.scrollY = scrollY;
        if(scrollCallback != null){
            scrollCallback.onItemChanged(scrollY,scrollX);
        }
    }
    public final void setScrollCallback(ItemChangeListener artOnScrollCallback){
        this.scrollCallback = artOnScrollCallback;
    }
    /**
     * Must be called before the page first becomes visible, because onFirstUserVisible reads
     * artDetail only at that point.
     */
    public final void setArtDetail(ArtDetailInfo artDetail, int position){
        this.artDetail = artDetail;
        this.position = position;
    }
    @Override
    public void showText(String text){
        // The description dialog is created once with the first text; later calls replace its text
        // through showFullText and show it again.
        if(descDialog == null){
            descDialog = DescDialogFragment.Companion.newInstance(text);
        }else{
            if (descDialog != null) {
               descDialog.showFullText(text);
            }
        }
        if (descDialog != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // The dialog is shown under the tag "descDialog" on this fragment's own
            // FragmentManager, not the child one, through VdsAgent when it is a DialogFragment.
            if (!(descDialog instanceof DialogFragment)) {
                descDialog.show(fragmentManager, "descDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) descDialog, fragmentManager, "descDialog");
            }
        }
    }

    @Override
    public void onFling(int scrollX) {
        // Only records the horizontal offset; the listener sees it with the next scroll or
        // visibility change.
        this.scrollX = scrollX;
    }
    @Override
    public void onUserVisible() {
        // Every return to visibility replays the stored offsets, including a scrollY that was
        // zeroed while the page was hidden.
        super.onUserVisible();
        if(scrollCallback!=null){
            scrollCallback.onItemChanged(scrollY,scrollX);
        }
    }

    /**
     * Returns null while the fragment has no view, without caching anything. For example, the
     * first call for vpImages runs findViewById and stores the result, and later calls return the
     * map entry until clearViewCache runs.
     */
    public View findCachedView(int resId) {
        View cachedView = null;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        cachedView = (View) viewCache.get(resId);
        if (cachedView == null) {
            final View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(resId);
            viewCache.put(resId, cachedView);
        }
        return cachedView;
    }
    @Override
    public  void activate(){
        // Refreshes the remark dialog from the current artDetail, which remark events keep up to
        // date, then shows it on the child FragmentManager; this does nothing until
        // onFirstUserVisible has created the dialog.
        if(remarkDialog != null){
            remarkDialog.setOriginalRemark(artDetail != null ? artDetail.getRemark() : null);
        }
        if(remarkDialog != null){
            remarkDialog.setConfirmEnabled(artDetail != null && artDetail.isRemark() == 1);
        }
        if(remarkDialog != null){
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (!(remarkDialog instanceof DialogFragment)) {
                remarkDialog.show(childFragmentManager,"remarkDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) remarkDialog, childFragmentManager, "remarkDialog");
            }
        }
    }
    @Override
    public  void deactivate(){
        // Shows the share dialog on the child FragmentManager; nothing happens when no share
        // message existed at first visibility.
        if (shareDialog != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (!(shareDialog instanceof DialogFragment)) {
                shareDialog.show(childFragmentManager, "shareDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) shareDialog, childFragmentManager, "shareDialog");
            }
        }
    }
    /**
     * Needs a non-null artDetail; the request runs on the io scheduler, its result is handled by
     * JoinSuccessAction or JoinErrorAction on the main thread, and it is dropped at DETACH.
     */
    public final void addToDirectory(){
        showLoading();
        ApiClient.getService().add2ArtDir(artDetail.getArtCode())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JoinSuccessAction(this),new JoinErrorAction(this));
    }

    public void clearViewCache() {
        if(viewCache != null){
            // Needed whenever the view hierarchy goes away, since cached views would otherwise
            // point into the destroyed layout.
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregistration in onDetach, so events arrive even while
        // the view is destroyed; the handlers therefore check isAdded or that views can be found.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        ArtDetailInfo artDetailInfo;
        // Restores the detail only when the bundle holds an ArtDetailInfo; the instanceof test
        // also rules out null, and position falls back to -1.
        if (savedInstanceState != null) {
            Serializable savedArtDetailSerializable = savedInstanceState.getSerializable("artDetail");
            if (savedArtDetailSerializable != null && savedArtDetailSerializable instanceof ArtDetailInfo) {
                artDetailInfo = (ArtDetailInfo) savedArtDetailSerializable;
                artDetail = artDetailInfo;
                position = savedInstanceState.getInt("position", -1);
            }
        }
        return inflater.inflate(R.layout.fragment_art_detail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed views so that a recreated view is looked up again.
        clearViewCache();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ArtDetailPagerSelectEvent event) {
        // Any selected position other than -1 sends this page back to the top: a visible page
        // scrolls at once, while a hidden one zeroes the stored scrollY and leaves scrollX
        // unchanged.
        if (event.position != -1) {
            if (isVisible() && (OverlayScrollView) findCachedView(R.id.overlayScrollView) != null) {
                ((OverlayScrollView) findCachedView(R.id.overlayScrollView)).setScrollY(0);
            } else {
                scrollY = 0;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ArtRemarkEvent event) {
        // Other pages receive the same event; only the page whose art code matches updates its
        // remark, and only while it is added and its remark row can be found.
        if (isAdded() && (RelativeLayout) findCachedView(R.id.rlRemark) != null && artDetail != null && TextUtils.equals(artDetail != null ? artDetail.getArtCode() : null, event.artCode)) {
            // A row hidden because no remark existed is shown before the new text is set.
            if (artDetail != null && artDetail.isRemark() == 0) {
                ((RelativeLayout) findCachedView(R.id.rlRemark)).setVisibility(View.VISIBLE);
            }
            ((MyTextView) findCachedView(R.id.tvRemarkContent)).setText(event.remarkContent);
            // Keeps artDetail in step with the row: non-empty text sets the flag to 1 and stores
            // the text, and empty text sets the flag to 0, stores "" and hides the row, so a later
            // activate pre-fills the dialog correctly.
            if (!TextUtils.isEmpty(event.remarkContent)){
                if (artDetail != null) {
                    artDetail.setRemark(1);
                }
                if (artDetail != null) {
                    artDetail.setRemark(event.remarkContent);
                }
            }else{
                if (artDetail != null) {
                    artDetail.setRemark(0);
                }
                if (artDetail != null) {
                    artDetail.setRemark("");
                }
                ((RelativeLayout) findCachedView(R.id.rlRemark)).setVisibility(View.GONE);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoginEvent event) {
        // After login the extra-info rows are added again through addItems, which, unlike the
        // first render, is given no TextCallback.
        if (isAdded() && (LinearLayout) findCachedView(R.id.llExtraArt) != null && artDetail != null) {
            final ExtraItemsView extraArtView = new ExtraItemsView(this);
            extraArtView.addItems((LinearLayout) findCachedView(R.id.llExtraArt),artDetail != null ? artDetail.getExtraInfo() : null);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreateView when the fragment is recreated.
        outState.putSerializable("artDetail",artDetail);
        outState.putSerializable("position", position);
    }


}
