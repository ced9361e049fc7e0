/*
 * Keeps only part of the library's adapter: it has no footer views, its load-more footer is a bare
 * TextView with fixed texts instead of the library's LoadMoreView, and it has no failed-load
 * state. Positions count one slot for the whole header layout, then the data items, then the
 * footer. While the empty view shows, it takes the data's place, and the header stays above it
 * only after setHeaderAndEmpty(true).
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over a
 * list of items, one layout per item bound by {@link #convert}, with header views, an empty view,
 * a load-more footer, item and child click listeners and an item animation.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 4;

    /** Requests the next page; called when the load-more footer comes on screen. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int mLayoutResId;
    private List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean headerAndEmpty;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_MORE_DEFAULT;
    private TextView loadMoreView;

    private OnItemClickListener onItemClickListener;

    private BaseAnimation animation;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data item to its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the data; load-more starts over. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
        }
        loadMoreStatus = LOAD_MORE_DEFAULT;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    // ---- header ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int index = mHeaderLayout.getChildCount();
        detach(header);
        mHeaderLayout.addView(header, index);
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            } else {
                notifyDataSetChanged();
            }
        }
        return index;
    }

    /** 1 when a header is shown above the data, else 0. */
    public int getHeaderLayoutCount() {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    private int getHeaderViewPosition() {
        if (getEmptyViewCount() == 1 && !headerAndEmpty) {
            return -1;
        }
        return 0;
    }

    // ---- empty view ----

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** Keeps the header on screen while the empty view is shown. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.loadMoreListener = requestLoadMoreListener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        if (getLoadMoreViewCount() != oldCount) {
            notifyDataSetChanged();
        }
    }

    /** This page arrived; the footer waits to ask for the next one. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = LOAD_MORE_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    // ---- listeners and animation ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void openLoadAnimation(BaseAnimation animation) {
        this.animation = animation;
    }

    /** With true an item animates only the first time it shows. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return (headerAndEmpty && getHeaderLayoutCount() == 1) ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            if (headerAndEmpty && getHeaderLayoutCount() == 1 && position == 0) {
                return HEADER_VIEW;
            }
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This always builds a plain BaseViewHolder, where the library creates the holder class K
        // by reflection, so an adapter whose K is a subclass must override this method.
        return (K) new BaseViewHolder(view);
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore();
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /** Shows the footer's state and, when it waits for the next page, asks for it once. */
    private void bindLoadMore() {
        // There are only two texts, one for the end and one for any other state, since there is no
        // failed state to show or to retry on click as in the library.
        if (loadMoreView != null) {
            switch (loadMoreStatus) {
                case LOAD_MORE_END:
                    loadMoreView.setText("没有更多了");
                    break;
                default:
                    loadMoreView.setText("正在加载…");
                    break;
            }
        }
        if (loadMoreStatus == LOAD_MORE_DEFAULT && getLoadMoreViewCount() == 1) {
            loadMoreStatus = LOAD_MORE_LOADING;
            // Posted, so that the listener may change the adapter outside of the layout pass.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                parent.getResources().getDisplayMetrics());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xff999999);
        // Each new footer replaces loadMoreView, so bindLoadMore only updates the TextView created
        // last.
        loadMoreView = view;
        return view;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
            return;
        }
        if (animation != null && (!firstOnly || holder.getLayoutPosition() > lastAnimatedPosition)) {
            for (Animator anim : animation.getAnimators(holder.itemView)) {
                anim.setDuration(300);
                anim.start();
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    private static void detach(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
