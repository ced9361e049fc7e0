/*
 * Prepares an AutoRoundView each time its flip animation starts. When the view's bean list has
 * entries, it fills the current and next text views with the beans at the current index and at
 * AutoRoundView.nextIndexOf, and makes both visible. It also hides the view's plain text view
 * after giving it the current bean's text. All state lives in the AutoRoundView and is read
 * through its static accessors.
 */
package com.evberia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.evberia.model.AutoRoundBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AutoRoundAnimListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationStart(Animator animation) {
        // A null animation fails at once with a NullPointerException that names the parameter.
        if(animation == null) {
            throw new NullPointerException("animation");
        } else {
            super.onAnimationStart(animation);
            if(AutoRoundView.getBeansOf(this.autoRoundView) != null) {
                List beans = AutoRoundView.getBeansOf(this.autoRoundView);
                Integer size = beans != null?Integer.valueOf(beans.size()):null;
                // An empty list leaves every text view untouched; with a non-null list this is a
                // plain size-not-zero test.
                if(!Intrinsics.areEqual(size, Integer.valueOf(0))) {
                    TextView textView = AutoRoundView.getCurrentViewOf(this.autoRoundView);
                    String text;
                    List beanList;
                    if(textView != null) {
                        beanList = AutoRoundView.getBeansOf(this.autoRoundView);
                        // The list is fetched again for each view, so it must stay non-null for
                        // the whole callback, or a NullPointerException is thrown.
                        if(beanList == null) {
                            throw new NullPointerException();
                        }

                        // The current index must lie inside the list, or get throws
                        // IndexOutOfBoundsException.
                        text = ((AutoRoundBean)beanList.get(AutoRoundView.getCurrentIndexOf(this.autoRoundView))).getText();
                        textView.setText((CharSequence)text);
                    }

                    textView = AutoRoundView.getNextViewOf(this.autoRoundView);
                    if(textView != null) {
                        beanList = AutoRoundView.getBeansOf(this.autoRoundView);
                        if(beanList == null) {
                            throw new NullPointerException();
                        }

                        text = ((AutoRoundBean)beanList.get(AutoRoundView.nextIndexOf(this.autoRoundView))).getText();
                        textView.setText((CharSequence)text);
                    }

                    textView = AutoRoundView.getCurrentViewOf(this.autoRoundView);
                    if(textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    textView = AutoRoundView.getNextViewOf(this.autoRoundView);
                    if(textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    // The plain text view is hidden, but it still receives the current bean's
                    // text, so it already holds the same item the current view shows.
                    textView = AutoRoundView.getTextViewOf(this.autoRoundView);
                    if(textView != null) {
                        textView.setVisibility(View.INVISIBLE);
                    }

                    textView = AutoRoundView.getTextViewOf(this.autoRoundView);
                    if(textView != null) {
                        beanList = AutoRoundView.getBeansOf(this.autoRoundView);
                        if(beanList == null) {
                            throw new NullPointerException();
                        }

                        text = ((AutoRoundBean)beanList.get(AutoRoundView.getCurrentIndexOf(this.autoRoundView))).getText();
                        textView.setText((CharSequence)text);
                    }
                }
            }

        }
    }

    AutoRoundAnimListener(AutoRoundView view) {
        this.autoRoundView = view;
    }

    final AutoRoundView autoRoundView;
}
