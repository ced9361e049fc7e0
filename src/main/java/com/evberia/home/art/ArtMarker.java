/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.evberia.home.art;

public interface ArtMarker {
}
