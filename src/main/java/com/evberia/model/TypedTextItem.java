package com.evberia.model;

/**
 * A label with a type whose text a label view shows (subscriptions of arts, companies, specials).
 */
public interface TypedTextItem {
    /**
     * The label's kind; getText is what the view shows.
     */
    String getType();

    String getText();
}
