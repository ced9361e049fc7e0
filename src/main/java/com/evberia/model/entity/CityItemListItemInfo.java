/*
 * One city row in a city picker list, with id, name, pinyin name and sort letters as strings, plus
 * an int mark exposed through the Markable interface. It implements Serializable, so it can be
 * passed whole wherever Java serialization is used.
 */
package com.evberia.model.entity;

import com.evberia.view.OverlayListView.Markable;

import java.io.Serializable;

/**
 * 城市选择的城市市列表
 *
 */
public final class CityItemListItemInfo implements Markable, Serializable {
    /**
     * 城市id
     */
    private String id;
    private int mark;

    /**
     * 城市名称
     */
    private String name;
    private String pinyinname;

    /**
     * 城市拼音的首字母
     */
    private String sortLetters;

    public final String getId() {
        return id;
    }

    /**
     * Unlike the other accessors, the mark accessors are not final, so a subclass may override
     * them; the field reads 0 until setMark is called.
     */
    @Override
    public int getMark() {
        return mark;
    }

    public final String getName() {
        return name;
    }

    public final String getPinyinname() {
        return pinyinname;
    }

    public final String getSortLetters() {
        return sortLetters;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }

    public final void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
