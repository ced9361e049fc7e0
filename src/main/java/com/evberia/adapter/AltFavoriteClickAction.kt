/*
 * Handles a tap on an art row from ArtItemAdapter2 by reading and changing that adapter's edit
 * flag, its selectedArtCodes and pendingArtCodes sets, and its listener. In edit mode, the tap
 * toggles the row's keyword in the selected set, which is capped at 20, and updates the row's
 * enabled state and background. When isAQL() returns 2, it also toggles the keyword in the pending
 * set. Outside edit mode, rows with isAQL() == 2 only show a message, and other rows open the
 * detail screen.
 */
package com.evberia.adapter

import android.view.View

import app.Welbevel.R

import com.evberia.app.MyApp
import com.evberia.model.entity.ArtItemInfo
import com.evberia.utils.ActivityNavigator

import rx.functions.Action1

import kotlin.jvm.internal.Ref

internal class AltFavoriteClickAction<T>(
        private val outer: ArtItemAdapter2, private val keyword: String?, private val holder: Ref.ObjectRef<View>, private val itemView: View, private val info: ArtItemInfo, private val position: Int) : Action1<Any?> {

    /**
     * The cast accepts null or a Void; any other emitted type throws ClassCastException before
     * onToggle runs.
     */
    override fun call(o: Any?) {
        onToggle(t = o as Void?)
    }

    fun onToggle(t: Void?) {
        if (outer.editMode) {
            if (outer.selectedArtCodes.contains(keyword)) {
                holder.element.isEnabled = true
                itemView.setBackgroundResource(R.color.white)
                outer.selectedArtCodes.remove(keyword)
            } else if (!outer.selectedArtCodes.contains(keyword)) {
                // With 20 codes already selected, a further tap only shows favorite_count_max, and
                // nothing is added or restyled.
                if (outer.selectedArtCodes.size >= 20) {
                    if (outer.fragment != null) {
                        outer.fragment!!.showContent(outer.fragment!!.resources.getString(R.string.favorite_count_max), true)
                    } else {
                        outer.activity!!.showContent(outer.activity!!.resources.getString(R.string.favorite_count_max), true)
                    }
                } else {
                    outer.selectedArtCodes.add(keyword!!)
                    holder.element.isEnabled = false
                    itemView.setBackgroundResource(R.color.gray_f3)
                }
            }
            // Runs after every edit-mode tap, including one the cap refused.
            outer.selectionListener!!.onSelectionChanged(outer.selectedArtCodes)
            // The pending set flips separately from the selected set, including on taps the cap
            // refused.
            if (info.isAQL() == 2) {
                if (outer.pendingArtCodes.contains(keyword)) {
                    outer.pendingArtCodes.remove(keyword)
                } else {
                    outer.pendingArtCodes.add(keyword!!)
                }
                outer.selectionListener!!.onAqlSelectionChanged(outer.pendingArtCodes)
            }
        } else {
            if (info.isAQL() == 2) {
                if (outer.fragment != null) {
                    outer.fragment!!.showContent(outer.fragment!!.resources.getString(R.string.unselected_operation), true)
                } else {
                    outer.activity!!.showContent(outer.activity!!.resources.getString(R.string.unselected_operation), true)
                }
            } else {
                // The adapter's whole list goes to the data store before the detail screen opens
                // with this row's position and an empty sign string.
                MyApp.getDataStore().setArtList(outer.items!!)
                ActivityNavigator.openArtDetailByFromSign(outer.appContext, position, "")
            }
        }
    }
}
