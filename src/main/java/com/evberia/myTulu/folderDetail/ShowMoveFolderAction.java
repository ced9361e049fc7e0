/*
 * Opens the move-to-folder dialog for the items checked in manage mode. It copies the adapter's
 * checked codes into the fragment and joins them into one comma-separated code on a new
 * ArtItemInfo. That item and the fragment's folder list go to a MainTuluMoveFolderFragment, which
 * is created only on first use and reused afterwards. The dialog is then shown in the child
 * fragment manager.
 */
package com.evberia.myTulu.folderDetail;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.adapter.ArtItemAdapter;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.myTulu.MainTuluMoveFolderFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class ShowMoveFolderAction<T> implements Action1<Object> {
	final FolderDetailFragment fragment;

	@Override
	public final void call(Object t) {
		FolderDetailFragment folderDetailFragment = this.fragment;
		ArtItemAdapter adapter = this.fragment.getAdapter();
		if (adapter == null) {
			Intrinsics.throwNpe();
		}

		List checkedCodes = (List) adapter.getCheckedCodes();
		folderDetailFragment.setSelectedCodes(checkedCodes);
		StringBuffer artCode = new StringBuffer();
		ArtItemInfo artItemInfo = new ArtItemInfo();
		// Nothing is shown when the selected codes are null; an empty list gives lastIndex -1,
		// skips the loop, and still opens the dialog with an empty code.
		if (this.fragment.getSelectedCodes() != null) {
			List<String> selectedCodes = this.fragment.getSelectedCodes();
			if (selectedCodes == null) {
				Intrinsics.throwNpe();
			}

			// Join the selected codes into a comma-separated list
			int lastIndex = ((Collection) selectedCodes).size() - 1;
			if (0 <= lastIndex) {
				int i = 0;

				while (true) {
					// Example: codes A, B, C append A, then ,B, then ,C, giving A,B,C; only the
					// first code has no leading comma.
					if (i == 0) {
						if (artCode == null) {
							Intrinsics.throwNpe();
						}

						List<String> list = this.fragment.getSelectedCodes();
						if (list == null) {
							Intrinsics.throwNpe();
						}

						artCode.append(list.get(i));
					} else {
						if (artCode == null) {
							Intrinsics.throwNpe();
						}

						StringBuilder buffer = (new StringBuilder()).append(",");
						List<String> code = this.fragment.getSelectedCodes();
						if (code == null) {
							Intrinsics.throwNpe();
						}

						artCode.append(buffer.append(code.get(i)).toString());
					}

					// The loop counts up to lastIndex inclusive and exits here, so each code is
					// appended exactly once.
					if (i == lastIndex) {
						break;
					}

					++i;
				}
			}

			artItemInfo.setArtCode(String.valueOf(artCode));
			if (this.fragment.getMoveFolderFragment() == null) {
				this.fragment.setMoveFolderFragment(new MainTuluMoveFolderFragment());
			}

			MainTuluMoveFolderFragment moveFolderFragment = this.fragment.getMoveFolderFragment();
			if (moveFolderFragment == null) {
				Intrinsics.throwNpe();
			}

			ArrayList<FolderInfo> dirs = this.fragment.getDirList();
			if (dirs == null) {
				Intrinsics.throwNpe();
			}

			// The fragment's folder list must already be set; a null list throws a
			// NullPointerException before the dialog opens.
			moveFolderFragment.setData(0, artItemInfo, dirs);
			moveFolderFragment = this.fragment.getMoveFolderFragment();
			if (moveFolderFragment == null) {
				Intrinsics.throwNpe();
			}

			FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
			// A DialogFragment goes through VdsAgent.showDialogFragment; any other type calls show
			// directly. Both paths use the moveFolderDialog tag.
			if (!(moveFolderFragment instanceof DialogFragment)) {
				moveFolderFragment.show(childFragmentManager, "moveFolderDialog");
			} else {
				VdsAgent.showDialogFragment((DialogFragment) moveFolderFragment, childFragmentManager, "moveFolderDialog");
			}

		}
	}

	ShowMoveFolderAction(FolderDetailFragment fragment) {
		this.fragment = fragment;
	}

}
