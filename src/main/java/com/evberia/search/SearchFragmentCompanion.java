/*
 * Holds no state or methods; the public constructor ignores its marker argument and delegates to
 * the private one.
 */
package com.evberia.search;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchFragmentCompanion {
    private SearchFragmentCompanion() {
    }

    public SearchFragmentCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
