/*
 * Lists year entries by key in a single-choice list, reusing the category row layout. getView
 * fills a recycled row. The row equal to selectedIndex gets the highlight background and white
 * text, and every other row gets the main background and normal text colour.
 */
package com.evberia.adapter

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import app.Welbevel.R

import com.evberia.model.entity.ArtYearListInfo
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseFragment
import com.evberia.view.MyTextView

/**
 * 时间列表适配器
 */
class YearListAdapter(private var items: List<ArtYearListInfo>?, private val context: BaseActivity?, private val fragment: BaseFragment?) : BaseAdapter() {

    /**
     * Nullable, and both -1 and null match no position, so no row is highlighted.
     */
    var selectedIndex: Int? = -1

    override fun getCount(): Int {
        // A null list counts as empty.
        return if (items == null) 0 else items!!.size
    }

    override fun getItem(position: Int): Any {
        // Indexes the list directly, so the list must be non-null whenever a row is requested.
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val nameHolder: TitleHolder
        if (convertView == null) {
            // A new row is inflated with no parent and tagged with a holder, and recycled rows
            // reuse that holder.
            view = LayoutInflater.from(context).inflate(R.layout.item_class_type, null)
            nameHolder = TitleHolder()
            view.tag = nameHolder
        } else {
            view = convertView
            nameHolder = convertView.tag as TitleHolder
        }

        nameHolder.nameView = view.findViewById(R.id.tvClassType) as MyTextView?
        nameHolder.nameView!!.text = items!![position].key
        // Both branches set colours, so a reused row drops any earlier highlight.
        if (position == selectedIndex) {
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.view_bg_1))
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setTextColor(ContextCompat.getColor(context, R.color.btn_text_white))
        } else {
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.bg_main))
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setTextColor(ContextCompat.getColor(context, R.color.list_item_text))
        }
        return view
    }
}
