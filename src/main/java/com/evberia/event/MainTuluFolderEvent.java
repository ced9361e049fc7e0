/*
 * Carries an int type plus, depending on which constructor is used, a FolderInfo or a folder name
 * and dirId.
 */
package com.evberia.event;

import com.evberia.model.entity.FolderInfo;

/**
 * evberia  MainActivity图录dialog 相关事件
 */
public class MainTuluFolderEvent {

    public String folderName;
    public String dirId;
    public int type;
    public FolderInfo folderInfo;

    /**
     * Leaves folderName, dirId and folderInfo null; only type is set.
     */
    public MainTuluFolderEvent(int type) {
        this.type = type;
    }

    public MainTuluFolderEvent(FolderInfo folderInfo, int type) {
        this.folderInfo = folderInfo;
        this.type = type;
    }

    public MainTuluFolderEvent(String folderName, String dirId, int type) {
        this.folderName = folderName;
        this.dirId = dirId;
        this.type = type;
    }
}
