/*
 * Callback that receives the clicked folder row's position and its folder data.
 */
package com.evberia.adapter;

import com.evberia.model.entity.FolderInfo;

public interface FolderClickListener {

	void onFolderClick(int position, FolderInfo folderInfo);
}
