/*
 * Scrolls the city list to the first entry for the letter picked on the letter index, reaching the
 * adapter through the load action that created this listener.
 */
package com.evberia.city;

import app.Welbevel.R;

import com.evberia.adapter.CityListAdapter;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.StringSelectListener;

final class LetterSelectionListener implements StringSelectListener {

    final CityListLoadAction parent;

    @Override
    public final void onStringSelected(String letter) {
        CityListAdapter adapter = this.parent.getFragment().getAdapter();
        if (null == adapter) {
            throw new NullPointerException();
        }
        // Only the first character counts, so an empty string throws here; -1 means that letter
        // has no section, and the list stays where it is.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            ((LettersOverlayListView) parent.getFragment().getView().findViewById(R.id.lolAllCity)).setSelection(position);

        }

    }
    LetterSelectionListener(CityListLoadAction parent) {
        this.parent = parent;
    }
}
