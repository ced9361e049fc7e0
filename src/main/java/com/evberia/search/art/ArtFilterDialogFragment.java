/*
 * A full-screen dialog that hosts three child fragments in one container: the art filter form,
 * organ selection and class type selection. Each child is added under its own tag, and switchTo
 * shows one while hiding the others. At creation the dialog pushes the stored SearchArtStatusInfo
 * into each child, binds their callbacks and wires throttled clicks on cancel, reset and confirm
 * to handler classes. Those handlers call back into switchTo, the tag getters and findCachedView.
 * setSearchArtStatus must run before onActivityCreated, because that method reads the status
 * without a null fallback.
 */
package com.evberia.search.art;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.contract.PageView;
import com.evberia.contract.PageViewDelegate;
import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.model.entity.OrganLetterItemInfo;
import com.evberia.model.entity.SearchArtStatusInfo;
import com.evberia.organ.total.TotalOrganFragment;
import com.evberia.ui.base.BaseAnimDialogFragment;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import rx.android.schedulers.AndroidSchedulers;

public final class ArtFilterDialogFragment extends BaseAnimDialogFragment implements FilterChangeListener {
    /**
     * Shared factory. Its marker argument is unused, so null is passed.
     */
    public static final ArtFilterDialogFragmentFactory FACTORY = new ArtFilterDialogFragmentFactory(null);
    private TotalOrganFragment totalOrganFragment;
    private ClassTypeFragment classTypeFragment;
    /**
     * Set by the factory before the dialog is shown. It stays null if only null was ever passed.
     */
    private SearchArtStatusInfo searchArtStatus;
    /**
     * Tag of the child currently shown. Handlers compare it to getScreenTag to decide between
     * going back and closing.
     */
    private String currentTag;
    private Unregistrar watcher;
    /**
     * Maps view id to the View found in the current root. It is created lazily and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;
    /**
     * These three tags name the child fragments in the child fragment manager. switchTo matches
     * them against Fragment.getTag.
     */
    private final String initialTag;
    private final String classTypeTag;
    private final String organTag;
    private ArtFilterFragment artFilterFragment;

    /**
     * The filter fragment is built here rather than in onActivityCreated. This lets
     * getArtFilterFragment, resetFilters and notifyFilterChanged reach it before the view exists.
     */
    public ArtFilterDialogFragment() {
        this.initialTag = "screen";
        this.classTypeTag = "classType";
        this.organTag = "organ";
        this.artFilterFragment = new ArtFilterFragment();
        ArtFilterFragment filterFragment = this.artFilterFragment;
        if (filterFragment != null) {
            filterFragment.setPageViewDelegate(new PageViewDelegate((PageView) this));
        }
    }

    public final String getScreenTag() {
        return this.initialTag;
    }

    public final String getClassTypeTag() {
        return this.classTypeTag;
    }

    public final String getOrganTag() {
        return this.organTag;
    }

    public final String getCurrentTag() {
        return this.currentTag;
    }

    /**
     * Called by the filter fragment as its FilterChangeListener. The reset label turns green_18
     * while any filter is set and gray_96 otherwise, or when no filter fragment exists.
     */
    @Override
    public void notifyFilterChanged() {
        if (this.artFilterFragment == null) {
            ((MyTextView) findCachedView(R.id.tvReset)).setTextColor(getResources().getColor(R.color.gray_96));
            return;
        }
        ArtFilterFragment filterFragment = this.artFilterFragment;
        if (filterFragment == null) {
            Intrinsics.throwNpe();
        }
        if (filterFragment.hasAnyFilter()) {
            ((MyTextView) findCachedView(R.id.tvReset)).setTextColor(getResources().getColor(R.color.green_18));
        } else {
            ((MyTextView) findCachedView(R.id.tvReset)).setTextColor(getResources().getColor(R.color.gray_96));
        }
    }

    public final ArtFilterFragment getArtFilterFragment() {
        return this.artFilterFragment;
    }

    /**
     * A null status is ignored, so a previously stored status is kept.
     */
    public final void setSearchArtStatus(SearchArtStatusInfo status) {
        if (status != null) {
            this.searchArtStatus = status;
        }
    }

    public final void resetFilters() {
        if (this.artFilterFragment != null) {
            ArtFilterFragment filterFragment = this.artFilterFragment;
            if (filterFragment == null) {
                Intrinsics.throwNpe();
            }
            filterFragment.resetFields();
        }
    }

    /**
     * A null tag falls back to the screen tag. Only children already created are considered.
     * Before onActivityCreated, that is just the filter fragment.
     */
    public final void switchTo(String tag) {
        if (tag == null) {
            tag = this.initialTag;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        if (this.artFilterFragment != null) {
            ArtFilterFragment filterFragment = this.artFilterFragment;
            if (filterFragment == null) {
                Intrinsics.throwNpe();
            }
            fragmentList.add(filterFragment);
        }
        if (this.totalOrganFragment != null) {
            TotalOrganFragment organFragment = this.totalOrganFragment;
            if (organFragment == null) {
                Intrinsics.throwNpe();
            }
            fragmentList.add(organFragment);
        }
        if (this.classTypeFragment != null) {
            ClassTypeFragment typeFragment = this.classTypeFragment;
            if (typeFragment == null) {
                Intrinsics.throwNpe();
            }
            fragmentList.add(typeFragment);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Moving away from the screen page slides right-in/left-out. Returning to it slides
        // left-in/right-out.
        if (!Intrinsics.areEqual(tag, this.initialTag)) {
            transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_right_out);
        }
        for (Fragment fragment : fragmentList) {
            // The fragment whose tag matches is shown and every other one is hidden. If the target
            // is currently visible, a hide is queued before the show, so the transaction still
            // ends with it shown.
            if (Intrinsics.areEqual(tag, fragment.getTag())) {
                if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        fragmentList.clear();
        // currentTag changes when the commit is queued, not when the transaction finishes.
        this.currentTag = tag;
    }

    /**
     * Both children must already exist, or throwNpe fires. This is why onActivityCreated calls
     * this only after creating them.
     */
    public final void bindChildCallbacks() {
        TotalOrganFragment organFragment = this.totalOrganFragment;
        if (organFragment == null) {
            Intrinsics.throwNpe();
        }
        organFragment.setItemClickListener(new OrganSelectHandler(this));
        ClassTypeFragment typeFragment = this.classTypeFragment;
        if (typeFragment == null) {
            Intrinsics.throwNpe();
        }
        typeFragment.setOnItemClick(new ClassSelectHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The organ and class fragments are created here, so switchTo and bindChildCallbacks only
        // see them after this point.
        this.totalOrganFragment = new TotalOrganFragment();
        this.classTypeFragment = new ClassTypeFragment();
        ArtFilterFragment filterFragment = this.artFilterFragment;
        if (filterFragment != null) {
            filterFragment.setFilterChangeListener(this);
        }
        filterFragment = this.artFilterFragment;
        if (filterFragment == null) {
            Intrinsics.throwNpe();
        }
        SearchArtStatusInfo status = this.searchArtStatus;
        if (status == null) {
            Intrinsics.throwNpe();
        }
        // The filter form, class list and organ list all read from the same status. A null status
        // or null organ group list throws a NullPointerException here.
        filterFragment.setDatas(status.getSearchStatusDatas());
        ClassTypeFragment typeFragment = this.classTypeFragment;
        if (typeFragment == null) {
            Intrinsics.throwNpe();
        }
        status = this.searchArtStatus;
        if (status == null) {
            Intrinsics.throwNpe();
        }
        typeFragment.setClassTypes(status.getArtClassDatas());
        ArrayList<OrganLetterItemInfo> list = new ArrayList<>();
        status = this.searchArtStatus;
        if (status == null) {
            Intrinsics.throwNpe();
        }
        List<OrganLetterInfo> comDatas = status.getComDatas();
        if (comDatas == null) {
            Intrinsics.throwNpe();
        }
        // Flatten the letter groups, tagging every organ with its group's letter
        int lastLetter = comDatas.size() - 1;
        // For example, groups A:[x, y] and B:[z] become [x, y, z], with sort letters A, A and B.
        for (int letterIndex = 0; letterIndex <= lastLetter; letterIndex++) {
            List<OrganLetterItemInfo> letterItems = comDatas.get(letterIndex).getList();
            if (letterItems == null) {
                Intrinsics.throwNpe();
            }
            int lastItem = letterItems.size() - 1;
            for (int itemIndex = 0; itemIndex <= lastItem; itemIndex++) {
                List<OrganLetterItemInfo> items = comDatas.get(letterIndex).getList();
                if (items == null) {
                    Intrinsics.throwNpe();
                }
                OrganLetterItemInfo item = items.get(itemIndex);
                item.setSortLetters(comDatas.get(letterIndex).getL());
                list.add(item);
            }
        }
        TotalOrganFragment organFragment = this.totalOrganFragment;
        if (organFragment == null) {
            Intrinsics.throwNpe();
        }
        organFragment.setLetters(list);
        // One transaction adds all three children to the container. Organ and class are hidden, so
        // only the screen page starts visible. This matches setting currentTag to the screen tag.
        getChildFragmentManager().beginTransaction().add(R.id.container, this.totalOrganFragment, this.organTag).hide(this.totalOrganFragment)
                .add(R.id.container, this.classTypeFragment, this.classTypeTag).hide(this.classTypeFragment)
                .add(R.id.container, this.artFilterFragment, this.initialTag).commit();
        this.currentTag = this.initialTag;
        bindChildCallbacks();
        filterFragment = this.artFilterFragment;
        if (filterFragment == null) {
            Intrinsics.throwNpe();
        }
        // The first callback opens the class type page and the second opens the organ page.
        filterFragment.setOnSelectClickListeners(new ScreenModeCallback(this), new OrganModeCallback(this));
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.rlTitle);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlTitle");
        setDragView(relativeLayout);
        // Each button ignores repeat taps within 1000 ms, delivers clicks on the main thread and
        // stops at DETACH. Cancel goes to ResetClickHandler, reset to ClearFilterHandler and
        // confirm to ConfirmFilterHandler.
        RxView.clicks((LinearLayout) findCachedView(R.id.llCancel)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetClickHandler(this));
        RxView.clicks((MyTextView) findCachedView(R.id.tvReset)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClearFilterHandler(this));
        RxView.clicks((MyTextView) findCachedView(R.id.tvConfirm)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfirmFilterHandler(this));
        // The keyboard listener is tied to the host activity. Its Unregistrar is kept so onDetach
        // can remove it.
        this.watcher = KeyboardVisibilityEvent.registerEventListener((Activity) this.host, new CancelVisibilityListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Unregistrar watcher = this.watcher;
        if (watcher != null) {
            watcher.unregister();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_art_filter, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView");
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks the id up in the cache first, then in the current root view. It returns null when
     * there is no view. A null lookup result is stored but re-queried on the next call, because
     * the cache hit check treats null as a miss.
     */
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view != null) {
            view = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        } else {
            view = null;
        }
        return view;
    }
}
