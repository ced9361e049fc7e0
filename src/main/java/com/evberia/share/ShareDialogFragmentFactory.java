/*
 * Creates ShareDialogFragment instances with their share info already set, and gives package code
 * access to the fragment's static message codes and statusMessage. The fragment holds one static
 * instance of this class. createFragment passes null straight to setShareInfo, which ignores it.
 */
package com.evberia.share;

import com.evberia.model.entity.ShareMessageInfo;

public final class ShareDialogFragmentFactory {
    ShareDialogFragmentFactory() {
    }

    int readMsgError() {
        return ShareDialogFragment.getMsgError();
    }

    void applyStatusMessage(String message) {
        ShareDialogFragment.setStatusMessage(message);
    }

    int readMsgComplete() {
        return ShareDialogFragment.getMsgComplete();
    }

    int readMsgCancel() {
        return ShareDialogFragment.getMsgCancel();
    }

    public final ShareDialogFragment createFragment(ShareMessageInfo dataEntity) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareInfo(dataEntity);
        return fragment;
    }
}
