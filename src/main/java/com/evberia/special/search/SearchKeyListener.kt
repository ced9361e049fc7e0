/*
 * Handles the Enter key in the search box. Trimmed non-blank text is passed to the activity's
 * search; blank text clears the field and shows a message. It returns false, so the key event is
 * never consumed.
 */
package com.evberia.special.search

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.Welbevel.R
import com.evberia.view.ClearEditText

internal class SearchKeyListener(private val activity: SpecialDetailSearchActivity, private val view: View) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Matching only ACTION_UP means one press submits once, even though both the down and up
        // events reach this listener.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            val clearEditText = view.findViewById<ClearEditText>(R.id.etSearch)
            val editText = clearEditText.findViewById<EditText>(R.id.editText)
            val key = editText.text.toString()
            if (key.trim().length > 0) {
                activity.onSearchSubmit(key.trim())
            } else {
                (view.findViewById<ClearEditText>(R.id.etSearch).findViewById<EditText>(R.id.editText)).setText("")
                activity.showContent(activity.resources.getString(R.string.inFailNull), true)
            }
        }
        return false
    }
}
