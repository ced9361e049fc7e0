/*
 * Declares an empty interface with no methods in the login package.
 */
package com.evberia.login;

public interface LoginListener {
}
