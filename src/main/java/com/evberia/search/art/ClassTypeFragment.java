/*
 * Child page of the filter dialog that lists art class types in a RecyclerView with a wrapping
 * line layout and spacing. The list and the click listener are set by the dialog before the page
 * is shown. The adapter is built the first time the page becomes visible to the user.
 * setOnItemClick works before or after that point, because it also updates an existing adapter.
 * Views are looked up through a per-id cache that is cleared when the view is destroyed.
 */
package com.evberia.search.art;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.adapter.ArtClassAdapter;
import com.evberia.adapter.ArtClassSelectListener;
import com.evberia.model.entity.ArtClassListInfo;
import com.evberia.ui.base.BaseFragment;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.view.util.AutoLinefeedManager;
import com.evberia.view.util.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that shows the class type list.
 */
public final class ClassTypeFragment extends BaseLazyFragment {
    private List<ArtClassListInfo> classTypes;
    private ArtClassAdapter adapter;
    private ArtClassSelectListener onItemClick;
    private View rootView;
    private HashMap viewCache;

    /**
     * Runs only on first visibility, so the layout manager, decoration and adapter are attached
     * once. The adapter receives whatever classTypes holds at this moment.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        SpaceItemDecoration decoration = new SpaceItemDecoration(this.appContext);
        AutoLinefeedManager manager = new AutoLinefeedManager();
        // Auto-measure is enabled on the wrapping layout manager before it is attached.
        manager.setAutoMeasureEnabled(true);
        ((RecyclerView) getCachedView(R.id.rvClassType)).setLayoutManager(manager);
        ((RecyclerView) getCachedView(R.id.rvClassType)).addItemDecoration(decoration);
        this.adapter = new ArtClassAdapter(this.classTypes, (BaseFragment) this);
        ArtClassAdapter inner = this.adapter;
        if (inner == null) {
            Intrinsics.throwNpe();
        }
        inner.setListener(this.onItemClick);
        ((RecyclerView) getCachedView(R.id.rvClassType)).setAdapter(this.adapter);
    }

    /**
     * If the adapter already exists, the new listener is passed to it. Otherwise it is stored
     * until onFirstUserVisible.
     */
    public final void setOnItemClick(ArtClassSelectListener onItemClick) {
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
        ArtClassAdapter inner = this.adapter;
        if (inner != null) {
            inner.setListener(this.onItemClick);
        }
    }

    /**
     * Must be called before the first visibility. Later calls only replace the field and are not
     * passed to an existing adapter.
     */
    public final void setClassTypes(List<ArtClassListInfo> list) {
        this.classTypes = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwNpe();
        }
        this.rootView = inflater.inflate(R.layout.fragment_class_type, container, false);
        return this.rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed root, so they are dropped. Otherwise later lookups
        // would return them.
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * The lookup rules match ArtFilterDialogFragment.findCachedView: cache first, then the current
     * root, and null when there is no view.
     */
    public View getCachedView(int i) {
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
