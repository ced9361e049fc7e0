package com.evberia.utils;

import android.text.TextUtils;
import android.widget.EditText;

public class NumberFormatter {

  public static String getTextWithoutCommas(EditText editText) {
    return editText.getText().toString().replace(",", "");
  }

  /**
   * Adds thousands separators, for example "1234567" becomes "1,234,567". Empty input is returned
   * as is.
   */
  public static String formatThousands(String mNumber) {
    String mStr = mNumber.replace(",", "");
    if (!TextUtils.isEmpty(mStr)) {
      boolean mNegative = false;
      String mDeci = null;
      // Long.valueOf throws NumberFormatException on a decimal point, so it is only applied to
      // whole numbers. It also drops leading zeros.
      if (mStr.indexOf('.') == -1) {
        mStr = Long.valueOf(mStr).toString();
      }
      if (mStr.startsWith("-")) {
        mStr = mStr.substring(1);
        mNegative = true;
      }
      if (mStr.indexOf('.') != -1) {
        mDeci = mStr.substring(mStr.indexOf('.'));
        mStr = mStr.substring(0, mStr.indexOf('.'));
      }
      StringBuilder mStrBuilder = new StringBuilder(mStr);
      mStrBuilder.reverse();

      // insert a separator after every three digits, counted from the right
      for (int i = 3; i < mStrBuilder.length(); i += 4) {
        mStrBuilder.insert(i, ',');
      }
      mStrBuilder.reverse();
      if (mNegative) {
        mStrBuilder.insert(0, '-');
      }
      if (mDeci != null) {
        mStrBuilder.append(mDeci);
      }
      mStr = mStrBuilder.toString();
    }
    return mStr;
  }

}
