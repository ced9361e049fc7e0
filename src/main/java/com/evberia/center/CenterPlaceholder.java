/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.evberia.center;

public interface CenterPlaceholder {
}
