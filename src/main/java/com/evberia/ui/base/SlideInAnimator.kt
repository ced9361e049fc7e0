/*
 * Slides a view up from below its parent's bottom edge to its laid-out position.
 */
package com.evberia.ui.base

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
* 进入View
*/
class SlideInAnimator(private val fragment: BaseAnimDialogFragment) : BaseViewAnimator() {
    override fun prepare(target: View) {
        val parent = target.parent as ViewGroup
        // This offset puts the target's top at the parent's bottom, e.g. parent height 1000 and
        // top 600 give a start of 400 px.
        val from = (parent.height - target.top).toFloat()
        animatorAgent.playTogether(ObjectAnimator.ofFloat(target, "translationY", from, 0f))
    }
}
