/*
 * Action that finishes the held activity whenever its observable emits; the emitted value is cast
 * to Void and otherwise ignored.
 */
package com.evberia.myTulu.folderDetail;

final class FinishAction<T> implements rx.functions.Action1 {

    final FolderDetailActivity activity;

    FinishAction(FolderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity no matter what value was passed.
     */
    public final void finishActivity(Void v) {
        activity.finish();
    }

    @Override
    public void call(Object o) {
        finishActivity((Void) o);
    }
}
