/*
 * Empty marker interface that declares no methods.
 */
package com.evberia.myTulu;

public interface ViewMarker {
}
