/*
 * Confirm-button action. If a folder is selected in the move dialog, it calls moveToDir with the
 * item's art code and that folder's id. With no selection, the click does nothing.
 */
package com.evberia.myTulu;

import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class OnConfirmClickAction<T> implements rx.functions.Action1 {

    public final void onClick(Void v) {
        // -1 is the no-selection value; it is the initial value and onItemRemoved sets it again.
        if (this.fragment.getSelectedIndex() != -1) {
            MoveArtPresenter presenter;
            if ((presenter = this.fragment.getPresenter()) == null) {
                Intrinsics.throwNpe();
            }

            ArtItemInfo info;
            if ((info = this.fragment.getArtItem()) == null) {
                Intrinsics.throwNpe();
            }

            String artCode;
            if ((artCode = info.getArtCode()) == null) {
                Intrinsics.throwNpe();
            }

            ArrayList<FolderInfo> folders;
            if ((folders = this.fragment.getFolders()) == null) {
                Intrinsics.throwNpe();
            }

            String id;
            // selectedIndex must lie inside folders, or ArrayList.get throws
            // IndexOutOfBoundsException.
            if ((id = folders.get(this.fragment.getSelectedIndex()).getId()) == null) {
                Intrinsics.throwNpe();
            }

            presenter.moveToDir(artCode, id);
        }
    }

    @Override
    public void call(Object o) {
        onClick((Void) o);
    }

    OnConfirmClickAction(MainTuluMoveFolderFragment fragment) {
        this.fragment = fragment;
    }

    final MainTuluMoveFolderFragment fragment;


}
