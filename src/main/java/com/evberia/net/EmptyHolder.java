/*
 * Declares a package-private class with no fields or methods.
 */
package com.evberia.net;

class EmptyHolder {}
