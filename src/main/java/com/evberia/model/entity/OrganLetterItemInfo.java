/*
 * Extends an organisation entry with a sortLetters string and an int mark, and exposes the mark
 * through the Markable interface of OverlayListView; the mark is 0 until setMark is called.
 */
package com.evberia.model.entity;

import com.evberia.view.OverlayListView.Markable;

import java.io.Serializable;

public final class OrganLetterItemInfo extends OrganItemInfo implements Markable, Serializable {

    private String sortLetters;

    private int mark;

    public final String getSortLetters() {
        return sortLetters;
    }

    public final void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

}
