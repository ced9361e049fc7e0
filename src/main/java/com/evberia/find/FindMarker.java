/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.evberia.find;

public interface FindMarker {
}
