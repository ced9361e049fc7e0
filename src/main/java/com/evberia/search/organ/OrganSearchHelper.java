/*
 * Declares an empty final class with no fields or methods.
 */
package com.evberia.search.organ;

public final class OrganSearchHelper {

}
