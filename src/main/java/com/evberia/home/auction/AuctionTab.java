package com.evberia.home.auction;

/**
 * The two lists of the home auction tab: sessions to come (preview) and finished ones (result).
 */
public enum AuctionTab {
    /**
     * The ordinal is the list category AuctionListPresenter is given, and the tab position; keep
     * this order.
     */
    PREVIEW, RESULT
}
