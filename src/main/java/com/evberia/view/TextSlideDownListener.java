/*
 * After an AutoRoundView slide finishes, resets the views for the next cycle. The main text view
 * shows the bean at the next index. The two sliding views are hidden and returned to their start
 * offsets, with the current view at 0 and the next view one view-height below. The current index
 * then advances with wrap-around, the next switch is scheduled and the animating flag is set to 0.
 * Nothing happens when the bean list is null or empty.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.evberia.model.AutoRoundBean;

import java.util.List;
import java.util.Objects;

public final class TextSlideDownListener extends AnimatorListenerAdapter {
    final AutoRoundView owner;

    TextSlideDownListener(AutoRoundView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (AutoRoundView.getBeansOf(this.owner) != null) {
            List beans = AutoRoundView.getBeansOf(this.owner);
            // The size is boxed before comparison, so Objects.equals matches only an empty list; a
            // size of 3 gives Integer 3 against 0, which is false, and processing continues.
            if (!Objects.equals(beans != null ? beans.size() : null, 0)) {
                TextView textView;
                if ((textView = AutoRoundView.getTextViewOf(this.owner)) != null) {
                    List beanList = AutoRoundView.getBeansOf(this.owner);

                    // nextIndexOf indexes the bean list, so it must be below the list size; the
                    // text is set before the sliding views are hidden so the swap shows the new
                    // text.
                    textView.setText((CharSequence)((AutoRoundBean)beanList.get(AutoRoundView.nextIndexOf(this.owner))).getText());
                }

                textView = AutoRoundView.getTextViewOf(this.owner);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }

                textView = AutoRoundView.getCurrentViewOf(this.owner);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }

                textView = AutoRoundView.getNextViewOf(this.owner);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }

                // Positions are reset while both sliding views are invisible, so the jump back is
                // not seen.
                textView = AutoRoundView.getCurrentViewOf(this.owner);
                if (textView != null) {
                    textView.setY(0.0F);
                }

                textView = AutoRoundView.getNextViewOf(this.owner);
                if (textView != null) {
                    textView.setY(AutoRoundView.getViewHeightOf(this.owner));
                }

                // Wraps around the list; with 3 beans, index 2 becomes 0 and index 1 becomes 2.
                if (AutoRoundView.getCurrentIndexOf(this.owner) >= AutoRoundView.getBeansOf(this.owner).size() - 1) {
                    AutoRoundView.setCurrentIndexOf(this.owner, 0);
                } else {
                    AutoRoundView view = this.owner;
                    AutoRoundView.setCurrentIndexOf(view, AutoRoundView.getCurrentIndexOf(view) + 1);
                }

                AutoRoundView.scheduleNextSwitchOf(this.owner);
                // The animating flag is cleared only after the next switch has been scheduled.
                AutoRoundView.setAnimatingOf(this.owner, 0);
            }
        }
    }
}
