/*
 * Pairs a class code with a title string; neither value is validated.
 */
package com.evberia.event;

/**
 * 筛选界面分类点击监听
 */
public class ScreenClassSelectEvent {
    public String classCode;
    public String title;

    public ScreenClassSelectEvent(String classCode, String title) {
        this.classCode = classCode;
        this.title = title;
    }
}
