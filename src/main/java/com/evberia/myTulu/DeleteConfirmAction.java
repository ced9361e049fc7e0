/*
 * Rx action that copies the adapter's selected art codes into the fragment and joins them with
 * commas. When at least one code is selected, it shows a confirmation dialog whose positive button
 * is a DeleteClickListener holding the joined string. With a null or empty selection, no dialog
 * appears and nothing is deleted.
 */
package com.evberia.myTulu;

import android.app.Activity;
import android.content.DialogInterface;

import com.evberia.adapter.ArtItemAdapter2;
import com.evberia.utils.DialogFactory;

import java.util.List;

import rx.functions.Action1;

final class DeleteConfirmAction<T> implements Action1<Object> {
    final MainMyTuluFragment fragment;

    DeleteConfirmAction(MainMyTuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object it) {
        ArtItemAdapter2 adapter = this.fragment.getItemAdapter();
        // The selection is stored on the fragment first, and every later read goes through
        // fragment.getSelectedCodes.
        this.fragment.setSelectedCodes((List) adapter.getSelectedCodes());
        final StringBuffer selectedNames = new StringBuffer();
        if (this.fragment.getSelectedCodes() != null) {
            List<String> codes = this.fragment.getSelectedCodes();

            if (codes.size() > 0) {
                int i = 0;
                codes = this.fragment.getSelectedCodes();

                // Join the selected art codes with commas
                int lastIndex = codes.size() - 1;
                if (i <= lastIndex) {
                    while (true) {
                        // Example: the codes [a, b, c] append "a", then ",b", then ",c", so
                        // selectedNames ends as "a,b,c" with no trailing comma.
                        if (i == 0) {
                            selectedNames.append(this.fragment.getSelectedCodes().get(i));
                        } else {
                            StringBuilder separated = (new StringBuilder()).append(",");
                            selectedNames.append(separated.append(this.fragment.getSelectedCodes().get(i)).toString());
                        }

                        // The loop stops once the last index is written, so a single code produces
                        // just that code with no separator.
                        if (i == lastIndex) {
                            break;
                        }

                        ++i;
                    }
                }

                // The dialog gets the filled buffer, and its listener reads it only when the user
                // confirms.
                DialogFactory.createDialog((Activity) this.fragment.getActivity(), "\u786e\u8ba4\u5220\u9664\u62cd\u54c1", (DialogInterface.OnClickListener) new DeleteClickListener(this, selectedNames)).show();
            }
        }

    }
}
