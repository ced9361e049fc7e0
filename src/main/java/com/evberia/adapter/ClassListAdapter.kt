/*
 * Shows category names in a single-choice list. getView writes each ClassType's typeName into a
 * recycled row. The row at selectedPosition gets the highlight background and white text, and
 * every other row gets the main background and normal text colour. The selection is only read
 * here, so whoever sets it also decides when rows are redrawn.
 */
package com.evberia.adapter

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import app.Welbevel.R

import com.evberia.model.ClassType
import com.evberia.ui.base.BaseActivity
import com.evberia.ui.base.BaseFragment
import com.evberia.view.MyTextView

/**
 * 藏品分类列表适配器
 */
class ClassListAdapter(private var items: List<ClassType>?, private val context: BaseActivity?, private val fragment: BaseFragment?) : BaseAdapter() {

    /**
     * -1 matches no row, so nothing is highlighted until a position is assigned.
     */
    var selectedPosition = -1

    /**
     * Only swaps the backing list; no redraw is requested here.
     */
    fun setItems(items: List<ClassType>?) {
        this.items = items
    }

    override fun getCount(): Int {
        // items must be non-null whenever the list asks for a count.
        return items!!.size
    }

    override fun getItem(position: Int): Any {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val nameHolder: NameHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_type, null)
            nameHolder = NameHolder()
            view.tag = nameHolder
        } else {
            view = convertView
            nameHolder = convertView.tag as NameHolder
        }

        nameHolder.nameView = view.findViewById(R.id.tvClassType) as MyTextView?
        nameHolder.nameView!!.text = items!![position].typeName
        // Both branches set background and text colour, so a recycled row never keeps the previous
        // row's highlight.
        if (position == selectedPosition) {
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.view_bg_1))
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setTextColor(ContextCompat.getColor(context, R.color.btn_text_white))
        } else {
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.bg_main))
            (view.findViewById(R.id.tvClassType) as MyTextView?)!!.setTextColor(ContextCompat.getColor(context, R.color.list_item_text))
        }
        return view
    }
}
