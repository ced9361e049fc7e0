/*
 * Wraps the art fragment as an ArtItemListener. It keeps only the fragment reference and overrides
 * no methods.
 */
package com.evberia.home.art;

import com.evberia.adapter.ArtItemListener;

public final class ArtFragmentCallback implements ArtItemListener {
   final ArtFragment fragment;

   ArtFragmentCallback(ArtFragment fragment) {
      super();
      this.fragment = fragment;
   }
}
