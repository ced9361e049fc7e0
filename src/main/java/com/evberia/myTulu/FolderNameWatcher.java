/*
 * Text watcher for the folder-name field that ties the clear button and the confirm label to
 * whether the field holds text. Any text shows the button and enables a green confirm label, while
 * an empty field hides the button and disables a gray label. Every callback first runs
 * InputTextWatcher's version, which is built with the edited field and a PageView.
 */
package com.evberia.myTulu;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.contract.PageView;
import com.evberia.utils.InputTextWatcher;
import com.evberia.view.MyTextView;

public final class FolderNameWatcher extends InputTextWatcher {
    final MainMyTuluFolderFragment folderFragment;
    /**
     * Clear button whose visibility follows the field's text.
     */
    private ImageView clearButton;

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Example: deleting the last character leaves length 0, so the else branch hides the
        // button and disables confirm.
        if (s.length() > 0) {
            this.clearButton.setVisibility(View.VISIBLE);
            ((MyTextView) this.folderFragment._$_findCachedViewById(R.id.tvConfirm)).setEnabled(true);
            ((MyTextView) this.folderFragment._$_findCachedViewById(R.id.tvConfirm)).setTextColor(this.folderFragment.getResources().getColor(R.color.green_18));
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space, so nearby views do not
            // shift when it reappears.
            this.clearButton.setVisibility(View.INVISIBLE);
            ((MyTextView) this.folderFragment._$_findCachedViewById(R.id.tvConfirm)).setEnabled(false);
            ((MyTextView) this.folderFragment._$_findCachedViewById(R.id.tvConfirm)).setTextColor(this.folderFragment.getResources().getColor(R.color.gray_96));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The button is shown on every change, and afterTextChanged, which Android calls next,
        // hides it again if the field is empty.
        this.clearButton.setVisibility(View.VISIBLE);
    }

    public FolderNameWatcher(MainMyTuluFolderFragment folderFragment, ImageView clearButton, EditText editText, PageView baseView) {
        super(editText, (PageView) baseView);
        this.folderFragment = folderFragment;
        this.clearButton = clearButton;
    }
}
