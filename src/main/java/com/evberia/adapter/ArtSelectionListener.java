package com.evberia.adapter;

import java.util.ArrayList;

/**
 * Callback interface for art item selection changes.
 */
public interface ArtSelectionListener {
   /**
    * Receives the current list of selected codes.
    */
   void onSelectionAdded(ArrayList<String> codes);

   void onSelectionRemoved(ArrayList<String> codes);
}
