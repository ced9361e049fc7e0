/*
 * Receives a row's position and item when one of its two actions fires.
 */
package com.evberia.adapter;

import com.evberia.model.entity.ArtItemInfo;

public interface ArtItemActionListener2 {
    void onItemPrimaryAction(int position, ArtItemInfo item);
    void onItemSecondaryAction(int position, ArtItemInfo item);
}
