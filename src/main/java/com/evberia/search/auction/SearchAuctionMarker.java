package com.evberia.search.auction;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class SearchAuctionMarker {
}
