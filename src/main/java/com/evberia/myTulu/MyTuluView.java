/*
 * View contract for the screen that lists art items and folders. It receives pages of art items
 * with a has-next flag and LoadState, the folder list, loading state, dialog hiding, messages and
 * move results.
 */
package com.evberia.myTulu;

import com.evberia.contract.PageView;
import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.utils.LoadState;

import java.util.ArrayList;
import java.util.List;

public interface MyTuluView extends PageView {
    void showArtItems(List<? extends ArtItemInfo> items, boolean hasNext, LoadState state);

    void showFolders(ArrayList<FolderInfo> items);

    void setLoading(boolean isLoading);

    void hideDialog();

    void showMessage2(String message);

    /**
     * Receives a move result as text together with a list position and the server model.
     */
    void showMoveResult(String text, int position, BaseModelImpl model);
}
