/*
 * Callbacks through which the folder's presenter hands the fragment its share data, loaded pages
 * with their load state and has-more flag, and delete completion.
 */
package com.evberia.myTulu.folderDetail;

import com.evberia.contract.PageView;
import com.evberia.utils.LoadState;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.ShareMessageInfo;

import java.util.List;

public interface FolderDetailView extends PageView {
     void setShareInfo(ShareMessageInfo shareInfo);

     void onDataLoaded(List<? extends ArtItemInfo> items, boolean hasMore, LoadState loadState);

     void onDeleteSuccess();
}
