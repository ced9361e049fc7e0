/*
 * Declares an empty interface with no methods in the fast-news package.
 */
package com.evberia.special.fastnews;

public interface FastNewsCallback {
}
