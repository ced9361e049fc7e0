/*
 * Handles a tap on the maximum time field. It marks the maximum as the time being edited, then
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

final class MaxTimeClickHandler<T> implements Action1<Object> {
    final ArtFilterFragment fragment;

    MaxTimeClickHandler(ArtFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object event) {
        this.fragment.setCurrentTimeType(this.fragment.getMaxTime());
        // A field that is already filled wins, so reopening the picker shows the value chosen
        // earlier.
        if (((MyTextView) this.fragment.requireView().findViewById(R.id.tvMaxTime)).getText().toString().length() > 0) {
            TimeWidget.TimePicker pk = ArtFilterFragment.getTimePicker(this.fragment);
            // The picker must already exist; a null picker throws a NullPointerException here.
            if (pk == null) {
                Intrinsics.throwNpe();
            }
            pk.setTime(((MyTextView) this.fragment.requireView().findViewById(R.id.tvMaxTime)).getText().toString());
        } else {
            // This takes the text before the first space, so "A B" gives "A"; a string with no
            // space is used whole, and an empty one gives "".
            String content = StringsKt.split(this.fragment.getCurrentTime(), new String[]{
                    " "
            }, false, 0).get(0);
            TimeWidget.TimePicker pk = ArtFilterFragment.getTimePicker(this.fragment);
            if (pk == null) {
                Intrinsics.throwNpe();
            }
            pk.setTime(content);
        }
    }
}
