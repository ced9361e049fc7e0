/*
 * Declares an interface with no methods or constants.
 */
package com.evberia.organ.detail;

public interface OrganDetailTag {
}
