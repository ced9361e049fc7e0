/*
 * Starts a search when the Enter key is released. It reads the trimmed text of the title bar's
 * search field and passes it to SearchActivity.performSearch. It returns false so the key event is
 * not consumed, and key presses going down are ignored, so each keystroke gives one search.
 */
package com.evberia.search

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.Welbevel.R
import com.evberia.view.ClearEditText

internal class EnterKeyListener(private val searchActivity: SearchActivity) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            val keywords = searchActivity.titleBarView!!.findViewById<ClearEditText>(R.id.etSearch)
                    .findViewById<EditText>(R.id.editText).text.toString().trim()

            searchActivity.performSearch(keywords)
        }
        return false
    }

}
