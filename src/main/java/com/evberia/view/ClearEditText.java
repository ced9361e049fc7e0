/*
 * Combines an inflated text field and a clear button in one layout and shows the button only while
 * the field holds text. The view registers itself as the field's TextWatcher, forwards each
 * finished edit to an optional TextChangeListener, and hands button clicks to a
 * ClearClickListener. All four constructors do the same inflation and wiring.
 */
package com.evberia.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.Welbevel.R;

public final class ClearEditText extends RelativeLayout implements TextWatcher {
    /**
     * Optional; while null, edits only update the clear button.
     */
    private TextChangeListener textWatcherAdapter;
    private View contentView;

    public ClearEditText(Context context) {
        super(context);
        // Inflating with this as root attaches the layout and returns the root, so contentView
        // refers to this view itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, (ViewGroup) this);

        ((EditText)contentView.findViewById(R.id.editText)).addTextChangedListener((TextWatcher)this);
        ((ImageView)findViewById(R.id.ivBtnClear)).setOnClickListener((android.view.View.OnClickListener)(new ClearClickListener(this)));
    }

    /**
     * The listener runs before the button visibility is updated, and it receives the field rather
     * than the edited text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (this.textWatcherAdapter != null) {
            TextChangeListener adapter = this.textWatcherAdapter;

            EditText editText = (EditText)this.contentView.findViewById(R.id.editText);
            adapter.onTextChanged(editText);
        }

        // INVISIBLE, not GONE, keeps the button's space in the layout, so the field does not shift
        // when the text is emptied.
        if (editable.length() > 0) {
            ((ImageView)findViewById(R.id.ivBtnClear)).setVisibility(VISIBLE);
        } else {
            ((ImageView)findViewById(R.id.ivBtnClear)).setVisibility(INVISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * TextWatcher calls onTextChanged before afterTextChanged, so when an edit leaves the field
     * empty, this visible setting is replaced by INVISIBLE a moment later.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        ((ImageView)findViewById(R.id.ivBtnClear)).setVisibility(VISIBLE);
    }


    public final View getContentView() {
        return contentView;
    }

    /**
     * getEditText and afterTextChanged look up R.id.editText inside whatever view is stored here,
     * so a replacement must contain that field.
     */
    public final void setContentView(View view) {

        contentView = view;
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, (ViewGroup) this);

        ((EditText)contentView.findViewById(R.id.editText)).addTextChangedListener((TextWatcher)this);
        ((ImageView)findViewById(R.id.ivBtnClear)).setOnClickListener(
                (android.view.View.OnClickListener)(new ClearClickListener(this)));
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, (ViewGroup) this);

        ((EditText)contentView.findViewById(R.id.editText)).addTextChangedListener((TextWatcher)this);
        ((ImageView)findViewById(R.id.ivBtnClear)).setOnClickListener(
                (android.view.View.OnClickListener)(new ClearClickListener(this)));
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_clear_edit_text, (ViewGroup) this);

        ((EditText)contentView.findViewById(R.id.editText)).addTextChangedListener((TextWatcher)this);
        ((ImageView)findViewById(R.id.ivBtnClear)).setOnClickListener(
                (android.view.View.OnClickListener)(new ClearClickListener(this)));
    }

    public final EditText getEditText() {
        EditText editText = (EditText)contentView.findViewById(R.id.editText);
        return editText;
    }

    public final TextChangeListener getTextWatcherAdapter() {
        return textWatcherAdapter;
    }

    public final void setTextWatcherAdapter(TextChangeListener textChangeListener) {
        textWatcherAdapter = textChangeListener;
    }


}
