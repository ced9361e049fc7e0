/*
 * Declares the single callback that the filter handlers invoke whenever a filter text or selection
 * changes.
 */
package com.evberia.search.art;

public interface FilterChangeListener {
    void notifyFilterChanged();
}
