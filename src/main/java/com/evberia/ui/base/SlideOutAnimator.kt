/*
 * Slides a view down from its laid-out position until it is below its parent.
 */
package com.evberia.ui.base

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.daimajia.androidanimations.library.BaseViewAnimator

/**
* 退出View
*/
class SlideOutAnimator(private val fragment: BaseAnimDialogFragment) : BaseViewAnimator() {
    override fun prepare(target: View) {
        val parent = target.parent as ViewGroup
        // The end offset is parent height minus top, e.g. 1000 − 600 = 400 px, which moves the
        // view's top to the parent's bottom edge.
        val to = (parent.height - target.top).toFloat()
        animatorAgent.playTogether(ObjectAnimator.ofFloat(target, "translationY", 0f, to))
    }
}
