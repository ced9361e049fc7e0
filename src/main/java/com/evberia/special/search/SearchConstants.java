package com.evberia.special.search;

/**
 * Holds no members.
 */
public final class SearchConstants {
}
