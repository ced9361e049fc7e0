/*
 * Callbacks that FolderPresenter sends to a folder create or rename screen, in addition to
 * PageView's loading methods.
 */
package com.evberia.myTulu;

import com.evberia.contract.PageView;
import com.evberia.model.entity.NewFolderInfo;

public interface FolderEditView extends PageView {
    void onFolderSaved(NewFolderInfo folder);

    void onFolderEdited(String folderName, String dirId);
}
