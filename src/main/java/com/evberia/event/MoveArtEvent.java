/*
 * Wraps one FolderInfo reference passed to the constructor, possibly null.
 */
package com.evberia.event;

import com.evberia.model.entity.FolderInfo;

/**
 * 作品移动到其他图录监听
 */
public class MoveArtEvent {
    public FolderInfo folderInfo;

    public MoveArtEvent(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }
}
