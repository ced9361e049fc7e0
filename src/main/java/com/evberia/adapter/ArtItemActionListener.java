package com.evberia.adapter;

import com.evberia.model.entity.ArtItemInfo;

/**
 * Callback interface for art item button clicks.
 */
public interface ArtItemActionListener {
   /**
    * Called when the user taps the first action button on an art item.
    * @param position Item position in the adapter
    * @param artItemInfo The art item data
    */
   void onFirstAction(int position, ArtItemInfo artItemInfo);
   /**
    * Called when the user taps the second action button on an art item.
    * @param position Item position in the adapter
    * @param artItemInfo The art item data
    */
   void onSecondAction(int position, ArtItemInfo artItemInfo);
}
