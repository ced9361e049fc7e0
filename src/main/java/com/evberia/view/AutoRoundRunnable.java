/*
 * When run, starts the AutoRoundView's flip through startFlipOf, but only if hasMultipleOf reports
 * true for that view.
 */
package com.evberia.view;

final class AutoRoundRunnable implements Runnable{
    final AutoRoundView autoRoundView;

    AutoRoundRunnable(AutoRoundView autoRoundView) {
        this.autoRoundView = autoRoundView;
    }

    @Override
    public final void run(){
        if(AutoRoundView.hasMultipleOf(this.autoRoundView)) {
            AutoRoundView.startFlipOf(this.autoRoundView);
        }

    }
}
