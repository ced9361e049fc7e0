/*
 * Receives a folder row's position and folder for open, rename and delete actions.
 */
package com.evberia.adapter;

import com.evberia.model.entity.FolderInfo;

public interface FolderActionListener {
    void onFolderOpen(int position, FolderInfo folder);
    void onFolderRename(int position, FolderInfo folder);
    void onFolderDelete(int position, FolderInfo folder);
}
