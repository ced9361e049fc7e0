/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.evberia.login;

public interface BindCheckListener {
}
