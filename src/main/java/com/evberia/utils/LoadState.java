/*
 * Load phases for PagedLoader; DEFAULT means idle and accepts a new start.
 */
package com.evberia.utils;

/**
 * 加载状态
 */
public enum LoadState {

    /**
     * 状态
     */
    DEFAULT(0),
    INIT(1),
    PULL_REFRESH(2),
    LOAD_MORE(3);

    private int code = 0;

    LoadState(int code) {
        this.code = code;
    }
}
