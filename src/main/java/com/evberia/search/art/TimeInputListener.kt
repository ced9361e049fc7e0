/*
 * Handles a value picked in the time picker for ArtFilterFragment. It keeps only the text before
 * the first space and checks it against the minimum or maximum rule, depending on which field
 * currentTimeType selects. A valid value updates the matching text view and startDate or endDate;
 * an invalid one shows the range notice instead.
 */
package com.evberia.search.art

import app.Welbevel.R
import kotlinx.android.synthetic.main.fragment_art_filter.*

/**
 * 最小及最大时间选择监听器
 */

class TimeInputListener(private val filterFragment: ArtFilterFragment) :
        com.evberia.view.TimeWidget.OnTimeSelectListener {
    override fun onTimeChanged(timeString: String) {
        if (filterFragment.currentTimeType == filterFragment.minTime) {
            // For input "A B" only "A" is kept and validated.
            val currWorkTime = timeString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            if (filterFragment.isValidMinDate(currWorkTime)) {
                // 在UI中更新数据
                filterFragment.tvMinTime.text = currWorkTime
                filterFragment.startDate = currWorkTime
            } else {
                filterFragment.showContent(filterFragment.getString(R.string.input_date_range_noteice), true)
            }
        } else {
            val currWorkTime = timeString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            if (filterFragment.isValidMaxDate(currWorkTime)) {
                // 在UI中更新数据
                filterFragment.tvMaxTime.text = currWorkTime
                filterFragment.endDate = currWorkTime
            } else {
                filterFragment.showContent(filterFragment.getString(R.string.input_date_range_noteice), true)
            }
        }
        // The picker closes whether or not the value was accepted.
        ArtFilterFragment.getTimePicker(filterFragment)?.dismissPicker()
    }
}
