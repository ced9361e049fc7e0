/*
 * Page view contract that adds the item-removed callback implemented by the move dialog.
 */
package com.evberia.myTulu;

import com.evberia.contract.PageView;

public interface MoveFolderView extends PageView {
    void onItemRemoved();
}
