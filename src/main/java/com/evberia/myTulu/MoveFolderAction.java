/*
 * Rx action that opens the move-to-folder dialog for the selected art items. It copies the
 * adapter's selection into the fragment and joins the codes with commas into one ArtItemInfo. It
 * then creates, once, a MainTuluMoveFolderFragment held by the fragment, gives it that item and
 * the fragment's folder list, and shows it in the child fragment manager. With a null or empty
 * selection, nothing is shown.
 */
package com.evberia.myTulu;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.adapter.ArtItemAdapter2;
import com.evberia.model.entity.ArtItemInfo;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

import rx.functions.Action1;

final class MoveFolderAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    MoveFolderAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        ArtItemAdapter2 adapter = this.fragment.getItemAdapter();
        this.fragment.setSelectedCodes((List) adapter.getSelectedCodes());
        StringBuffer sb = new StringBuffer();
        // A fresh ArtItemInfo is built per call, and only its art code is set, to the joined
        // string.
        ArtItemInfo artItemInfo = new ArtItemInfo();
        if (this.fragment.getSelectedCodes() != null) {
            List<String> codes = this.fragment.getSelectedCodes();

            if (codes.size() > 0) {
                int i = 0;
                codes = this.fragment.getSelectedCodes();

                // Join the selected art codes with commas
                int lastIndex = codes.size() - 1;
                if (i <= lastIndex) {
                    while (true) {
                        // Example: the selection [a, b] appends "a", then ",b", giving "a,b".
                        if (i == 0) {
                            sb.append(this.fragment.getSelectedCodes().get(i));
                        } else {
                            StringBuilder separated = (new StringBuilder()).append(",");
                            sb.append(separated.append(this.fragment.getSelectedCodes().get(i)).toString());
                        }

                        if (i == lastIndex) {
                            break;
                        }

                        ++i;
                    }
                }

                artItemInfo.setArtCode(String.valueOf(sb));
                // The dialog fragment is created on first use and reused on later moves, with
                // setData called again each time.
                if (this.fragment.getMoveFolderFragment() == null) {
                    this.fragment.setMoveFolderFragment(new MainTuluMoveFolderFragment());
                }

                MainTuluMoveFolderFragment moveFolderFragment = this.fragment.getMoveFolderFragment();
                moveFolderFragment.setData(0, artItemInfo, this.fragment.getFolderInfos());
                moveFolderFragment = this.fragment.getMoveFolderFragment();
                // The child fragment manager makes the dialog belong to this fragment rather than
                // directly to its activity.
                FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
                // Both branches show the dialog under the tag moveFolderDialog, and a
                // DialogFragment is shown through VdsAgent.showDialogFragment.
                if (!(moveFolderFragment instanceof DialogFragment)) {
                    moveFolderFragment.show(fragmentManager, "moveFolderDialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) moveFolderFragment, fragmentManager, "moveFolderDialog");
                }
            }
        }

    }
}
