/*
 * A FrameLayout that inflates view_default_search and fills it from two keyword sources: hot words
 * shown as TextViews arranged by WrapViewGroup, and a history list shown in an XListView backed by
 * one reused HistoryAdapter. Clicks from either source go through dispatchItemClick. It checks the
 * 1000 ms gap against lastItemClick and then passes the view and keyword to
 * onSearchItemClickListener. Both show methods can be called again whenever their data changes.
 */
package com.evberia.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.Welbevel.R
import com.evberia.view.MyTextView
import com.evberia.view.WrapViewGroup
import com.evberia.view.XListView

class DefaultSearchView: FrameLayout {

    /**
     * Created by the first non-empty showHistory call and reused after that, so ItemClickListener,
     * which is installed at the same time, can treat it as non-null.
     */
    var mHistoryAdapter: HistoryAdapter?= null
    /**
     * Compared with the current time in dispatchItemClick; a click is forwarded only when at least
     * 1000 ms separate the two.
     */
    var lastItemClick = 0L

    var onSearchItemClickListener: OnSearchItemClickListener?= null

    private inner class TextClickListener(val textView: TextView,
                                          val hotWords: List<String>,
                                          val i: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Looks the keyword up by index in the list captured when the views were built, so the
            // listener for index 1 of ["a", "b"] always reports "b".
            val keywords = hotWords[i]
            dispatchItemClick(textView, keywords)
        }
    }

    private inner class ItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Shifts the list position down by one before reading the adapter, so position 1 maps
            // to history item 0.
            val keywords = mHistoryAdapter!!.getItemAt(position - 1)
            dispatchItemClick(view, keywords)
        }
    }

    private fun dispatchItemClick(view: View, keywords: String) {
        //防止快速点击
        val curTime = System.currentTimeMillis();
        if (curTime - lastItemClick >= 1000) {
            if (onSearchItemClickListener != null) {
                onSearchItemClickListener!!.onSearchItemClick(view, keywords)
            }
        }
    }


    constructor(context: Context): super(context) {
        // Every constructor inflates the same layout, so the child ids used by showHotWords and
        // showHistory exist whichever constructor is called.
        inflate(context, R.layout.view_default_search, this)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(context, R.layout.view_default_search, this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_default_search, this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, R.layout.view_default_search, this)
    }

    companion object {
        @JvmStatic fun dispatchItemClick(searchView: DefaultSearchView, view: View, keywords: String) = searchView.dispatchItemClick(view, keywords)
    }

    fun showHotWords(hotList: List<String>) {
        val views = ArrayList<TextView>()
        // Old children are removed first, so a repeated call replaces the hot words instead of
        // appending to them.
        findViewById<WrapViewGroup>(R.id.hotWords).removeAllViews()
        for (i in 0..hotList.size - 1) {
            // Inflated with attachToRoot false; the views are collected and handed to layoutViews
            // together rather than added one by one.
            val textView = LayoutInflater.from(context).inflate(R.layout.item_hot_word, findViewById<WrapViewGroup>(R.id.hotWords), false) as TextView
            textView.text = hotList[i]
            views.add(textView)
            textView.setOnClickListener(TextClickListener(textView, hotList, i))
        }

        findViewById<WrapViewGroup>(R.id.hotWords).layoutViews(views)
    }

    fun showHistory(history: List<String>?) {
        // A null list and an empty list are treated alike and hide the whole history section.
        if (history != null && history.isNotEmpty()) {
            findViewById<MyTextView>(R.id.tvHistoryLabel).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBtnClear).visibility = View.VISIBLE
            findViewById<XListView>(R.id.lvHistory).visibility = View.VISIBLE
            if (mHistoryAdapter == null) {
                mHistoryAdapter = HistoryAdapter(context, history)
                findViewById<XListView>(R.id.lvHistory).adapter = mHistoryAdapter
                findViewById<XListView>(R.id.lvHistory).onItemClickListener = ItemClickListener()
            } else {
                mHistoryAdapter!!.setItems(history)
            }
        } else {
            // While hidden, the label and clear button keep their space, but the list gives up its
            // space.
            findViewById<MyTextView>(R.id.tvHistoryLabel).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivBtnClear).visibility = View.INVISIBLE
            findViewById<XListView>(R.id.lvHistory).visibility = View.GONE
        }
    }

}
