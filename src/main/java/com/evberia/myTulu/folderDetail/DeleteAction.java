/*
 * Turns the fragment's checked art codes into one comma-joined string and shows a
 * delete-confirmation dialog for it. On each emission, the fragment's selected codes are reset
 * from the adapter's checked codes. The joined StringBuffer is then passed to the dialog's click
 * listener through a Kotlin ObjectRef holder. The fragment's adapter must already exist, so this
 * may only fire after the fragment has built its list.
 */
package com.evberia.myTulu.folderDetail;

import android.app.Activity;
import android.content.DialogInterface;

import com.evberia.adapter.ArtItemAdapter;
import com.evberia.utils.DialogFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the fragment's bulk delete button; it holds the fragment it acts on and reads
 * its adapter and selection each time it fires.
 */
final class DeleteAction<T> implements rx.functions.Action1<Object> {

    /**
     * The emitted value is ignored; only the fact that an emission arrived matters.
     */
    @Override
    public final void call(Object o) {
        FolderDetailFragment target = this.fragment;
        // The adapter is created in the fragment's first-visible setup, so a null here throws
        // instead of deleting nothing.
        ArtItemAdapter adapter = this.fragment.getAdapter();
        if(adapter == null) {
            Intrinsics.throwNpe();
        }
        // Overwrites the fragment's selection on every click, so the dialog always reflects what
        // is checked right now, not an earlier selection.
        target.setSelectedCodes((List)adapter.getCheckedCodes());
        // 以逗号拼接选中的拍品编号
        kotlin.jvm.internal.Ref.ObjectRef artCodes = new kotlin.jvm.internal.Ref.ObjectRef();
        // The buffer sits inside an ObjectRef so the listener built below gets the same holder
        // that this loop fills.
        artCodes.element = new StringBuffer();
        // If the adapter reported no checked codes (null), no dialog is shown at all.
        if(fragment.getSelectedCodes() != null) {
            List<String> codes = fragment.getSelectedCodes();
            if(codes == null) {
                Intrinsics.throwNpe();
            }

            // For an empty list lastIndex is -1, the loop is skipped, and the dialog still opens
            // with an empty buffer.
            int lastIndex = codes.size() - 1;

            if(0 <= lastIndex) {
                int index = 0;

                while(true) {
                    // Only the first code is appended bare; every later one gets a leading comma,
                    // so ["A1","B2","C3"] becomes "A1,B2,C3" with no trailing separator.
                    if(index == 0) {
                        StringBuffer buffer = (StringBuffer)artCodes.element;
                        if(buffer == null) {
                            Intrinsics.throwNpe();
                        }

                        List<String> selected = fragment.getSelectedCodes();
                        if(selected == null) {
                            Intrinsics.throwNpe();
                        }

                        buffer.append(selected.get(index));
                    } else {
                        StringBuffer buffer = (StringBuffer)artCodes.element;
                        if(buffer == null) {
                            Intrinsics.throwNpe();
                        }

                        StringBuilder builder = new StringBuilder().append(",");
                        List<String> selected = fragment.getSelectedCodes();
                        if(selected == null) {
                            Intrinsics.throwNpe();
                        }

                        buffer.append(builder.append(selected.get(index)).toString());
                    }

                    // The loop stops after appending the element at lastIndex, so a one-element
                    // list runs exactly once.
                    if(index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            // The dialog is attached to the fragment's host activity; the joined codes reach the
            // listener only through the shared ObjectRef.
            DialogFactory.createDialog((Activity) FolderDetailFragment.activityOf(fragment), "确认删除拍品", (DialogInterface.OnClickListener)(new ArtCodeCopyClickListener(this, artCodes))).show();
        }
    }

    DeleteAction(FolderDetailFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * The fragment whose adapter, selection and host activity this action reads.
     */
    final FolderDetailFragment fragment;
}
