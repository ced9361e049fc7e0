/*
 * Handles a tap on the minimum time field. It marks the minimum as the time being edited, then
 * preloads the fragment's time picker, either with the field's current text or with the first part
 * of the fragment's current time.
 */
package com.evberia.search.art;

import app.Welbevel.R;

import com.evberia.view.MyTextView;
import com.evberia.view.TimeWidget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.functions.Action1;

final class MinTimeClickHandler<T> implements Action1<Object> {
    final ArtFilterFragment fragment;

    MinTimeClickHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        fragment.setCurrentTimeType(fragment.getMinTime());
        // A field that is already filled wins, so reopening the picker shows the value chosen
        // earlier.
        if (((MyTextView) fragment.requireView().findViewById(R.id.tvMinTime)).getText().toString().length() > 0) {
            TimeWidget.TimePicker pk = ArtFilterFragment.getTimePicker(fragment);
            // The picker must already exist; a null picker throws a NullPointerException here.
            if (pk == null) {
                Intrinsics.throwNpe();
            }
            pk.setTime(((MyTextView) fragment.requireView().findViewById(R.id.tvMinTime)).getText().toString());
        } else {
            // This takes the text before the first space, so "A B" gives "A"; a string with no
            // space is used whole.
            Object content = StringsKt.split(fragment.getCurrentTime(), new String[]{
                    " "
            }, false, 0).get(0);
            TimeWidget.TimePicker pk = ArtFilterFragment.getTimePicker(fragment);
            if (pk == null) {
                Intrinsics.throwNpe();
            }
            pk.setTime((String) content);
        }
    }
}
