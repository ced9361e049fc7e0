package com.evberia.adapter;

import java.util.ArrayList;

/**
 * Receives the whole selected-code list after each add or remove.
 */
public interface ArtSelectionListener2 {
    /**
     * Called with the full list after a code is added.
     */
    void onSelectionAdded(ArrayList<String> selectedArtCodes);
    void onSelectionRemoved(ArrayList<String> selectedArtCodes);
}
