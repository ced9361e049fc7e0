/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.evberia.center;

public interface CenterCallback {
}
