/*
 * Declares no members; it only provides a named type in this package.
 */
package com.evberia.center;

public interface CenterContract {

}
