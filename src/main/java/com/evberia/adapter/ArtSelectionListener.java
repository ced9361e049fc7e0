package com.evberia.adapter;

import java.util.ArrayList;

/**
 * Callback interface for art item selection changes.
 */
public interface ArtSelectionListener {
   /**
    * Receives the selected codes of the items whose isAQL is 2.
    */
   void onAqlSelectionChanged(ArrayList<String> codes);

   /**
    * Receives the current list of selected codes after each toggle.
    */
   void onSelectionChanged(ArrayList<String> codes);
}
