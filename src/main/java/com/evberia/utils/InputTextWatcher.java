package com.evberia.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evberia.contract.PageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputTextWatcher  implements TextWatcher {
    private final EditText editText;
    private final PageView baseView;
    public InputTextWatcher(EditText editText, PageView baseView) {
        super();
        this.editText = editText;
        this.baseView = baseView;
    }
    public final boolean isValidInput(CharSequence s) {
        String regex="[\u3400-\u4db5\u4E00-\u9FA5\u9FA6-\u9FBB\uF900-\uFA2D\uFA30-\uFA6A\uFA70-\uFAD9\uFF00-\uFFEF\u2E80-\u2EFF\u3000-\u303F\u31C0-\u31EF\u0000-\u00FF\u2000-\u206F\uFF00-\uFFEF" +
                "a-zA-Z0-9]+";
       Matcher matcher= Pattern.compile(regex).matcher(s);
        return matcher.matches();
    }
    private boolean restoring;
    private String  lastText;
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(!restoring){
            lastText=String.valueOf(s);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(restoring){
            restoring=false;
            return;
        }
        if(s != null) {
            if(count>=2) {
                String input = s.subSequence(start, start + count).toString();
                if(!isValidInput(input)){
                    restoring=true;
                    baseView.showContent("仅支持输入中英文、数字、标点",true);
                    editText.setText(lastText);
                    Editable editable=editText.getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection((Spannable) editable, editable.length());
                    }
                }
            }
        }
    }
}
