/*
 * Allows one load at a time: a start method leaves DEFAULT and calls onStateChanged, then
 * completeLoad passes the result to onDataLoaded and returns to DEFAULT. pageCounter starts at
 * pageSize and counts pages loaded by load more.
 */
package com.evberia.utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载分页工具类
 */

@SuppressWarnings("unchecked")
public class PagedLoader<T extends List> {
    private AtomicInteger pageCounter;
    private final int pageSize;
    private LoadState state;
    private LoadListener listener;
    private Object tag;

    public PagedLoader(int pageSize, LoadListener listener) {
        this(pageSize, listener, null);
    }

    public PagedLoader(int pageSize, LoadListener listener, String tag) {
        this.state = LoadState.DEFAULT;
        this.pageSize = pageSize;
        pageCounter = new AtomicInteger(pageSize);
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * Returns false without notifying while a load is running; the public start methods ignore
     * this result, so a second start is silently dropped.
     */
    private boolean tryBeginState(int pageIndex, LoadState state) {
        boolean success;

        if (this.state != LoadState.DEFAULT) {
            success = false;
        } else {
            this.state = state;
            listener.onStateChanged(pageIndex, this.state, tag);
            success = true;
        }

        return success;
    }

    public void startInit() {
        tryBeginState(pageSize, LoadState.INIT);
    }

    public void completeLoad(T newData, boolean hasMore) {
        completeLoadWithTag(newData, hasMore, null);
    }

    public void completeLoadWithTag(T newData, boolean hasMore, Object addTag) {
        // With pageSize 20, the first load more reports index 21; a non-empty result moves the
        // counter to 21, while a null or empty one leaves it at 20; any other state resets it to
        // 20.
        if (LoadState.LOAD_MORE == state) {
            if (newData != null && newData.size() != 0) {
                pageCounter.incrementAndGet();
            }
        } else {
            pageCounter.set(pageSize);
        }

        listener.onDataLoaded(newData, hasMore, state, tag, addTag);

        // The reset comes after the listener call, so a start requested inside onDataLoaded is
        // refused.
        state = LoadState.DEFAULT;
    }

    public void startPullRefresh() {
        tryBeginState(pageSize, LoadState.PULL_REFRESH);
    }

    public void startLoadMore() {
        tryBeginState(pageCounter.get() + 1, LoadState.LOAD_MORE);
    }
}
