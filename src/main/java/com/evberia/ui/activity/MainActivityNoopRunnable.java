/*
 * A Runnable tied to a MainActivity whose run method does nothing when posted or executed.
 */
package com.evberia.ui.activity;

class MainActivityNoopRunnable implements Runnable {
    final MainActivity activity;

    MainActivityNoopRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
