/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.evberia.organ.total;

public abstract interface TotalOrganCallback {

}
