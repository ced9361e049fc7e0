/*
 * Empty marker interface that declares no members.
 */
package com.evberia.myTulu.folderDetail;

public interface FolderDetailContract {
}
