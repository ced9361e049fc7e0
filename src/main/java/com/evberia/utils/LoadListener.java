/*
 * Callbacks that PagedLoader invokes when a load starts and when its data arrives.
 */
package com.evberia.utils;

import java.util.List;

public  interface LoadListener<T extends List> {

    void onStateChanged(int pageIndex, LoadState state, Object tag);

    void onDataLoaded(T newData, boolean hasMore, LoadState state, Object tag, Object addTag);

}
