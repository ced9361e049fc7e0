/*
 * Empty marker interface; it declares no members, so implementing it adds no behavior.
 */
package com.evberia.center;

public interface CenterMarker {
}
