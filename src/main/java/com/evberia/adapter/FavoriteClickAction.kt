/*
 * Handles a tap on an ArtItemAdapter row, reaching that adapter's edit flag and context through
 * its static accessors. It changes the adapter's selectedCodes and pendingNames sets and calls its
 * selection listener. Edit-mode taps toggle the row's keyword in the selected set, which is capped
 * at 20 entries, and restyle the row. Rows where isAQL() returns 2 also toggle the keyword in
 * pendingNames. Outside edit mode, isAQL() == 2 shows unselected_operation, and any other row
 * opens the detail screen.
 */
package com.evberia.adapter

import android.view.View

import app.Welbevel.R

import com.evberia.app.MyApp
import com.evberia.model.entity.ArtItemInfo
import com.evberia.utils.ActivityNavigator

import rx.functions.Action1

import kotlin.jvm.internal.Ref

internal class FavoriteClickAction<T>
(private val outer: ArtItemAdapter, private val keyword: String?, private val holder: Ref.ObjectRef<View>, private val itemView: View, private val info: ArtItemInfo, private val position: Int) : Action1<Any?> {

    fun onToggle(t: Void?) {
        if (ArtItemAdapter.isEditMode(outer)) {
            // Removing a code re-enables the holder's view and restores the white background.
            if (outer.selectedCodes.contains(keyword)) {
                holder.element.isEnabled = true
                itemView.setBackgroundResource(R.color.white)
                outer.selectedCodes.remove(keyword)
            } else if (!outer.selectedCodes.contains(keyword)) {
                // At 20 codes the tap is refused with favorite_count_max, using the fragment host
                // when present, else the activity.
                if (outer.selectedCodes.size >= 20) {
                    if (outer.fragment != null) {
                        outer.fragment!!.showContent(outer.fragment!!.resources.getString(R.string.favorite_count_max), true)
                    } else {
                        outer.activity!!.showContent(outer.activity!!.resources.getString(R.string.favorite_count_max), true)
                    }
                } else {
                    outer.selectedCodes.add(keyword!!)
                    holder.element.isEnabled = false

                    itemView.setBackgroundResource(R.color.gray_f3)
                }
            }
            // Called on every edit-mode tap, even when the cap refused the add.
            outer.selectionListener!!.onSelectionChanged(outer.selectedCodes)
            // pendingNames flips regardless of whether the selected set changed on this tap.
            if (info.isAQL() == 2) {
                if (outer.pendingNames.contains(keyword)) {
                    outer.pendingNames.remove(keyword)
                } else {
                    outer.pendingNames.add(keyword!!)
                }
                outer.selectionListener!!.onAqlSelectionChanged(outer.pendingNames)
            }
        } else {
            if (info.isAQL() == 2) {
                if (outer.fragment != null) {
                    outer.fragment!!.showContent(outer.fragment!!.resources.getString(R.string.unselected_operation), true)
                } else {
                    outer.activity!!.showContent(outer.activity!!.resources.getString(R.string.unselected_operation), true)
                }
            } else {
                // The whole list is stored before navigation, and the detail screen is opened with
                // this row's position and an empty sign string.
                MyApp.getDataStore().setArtList(outer.artItems!!)
                ActivityNavigator.openArtDetailByFromSign(ArtItemAdapter.getContext(outer), position, "")
            }
        }
    }

    /**
     * Only a null or Void emission passes the cast.
     */
    override fun call(o: Any?) {
        onToggle(t = o as Void?)
    }
}
