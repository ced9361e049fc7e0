package com.evberia.adapter;

import java.util.ArrayList;

/**
 * Receives the whole selected-code list after each add or remove.
 */
public interface ArtSelectionListener2 {
    /**
     * Called with the selected codes of the items whose isAQL is 2.
     */
    void onAqlSelectionChanged(ArrayList<String> selectedArtCodes);
    void onSelectionChanged(ArrayList<String> selectedArtCodes);
}
