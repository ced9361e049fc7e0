/*
 * Contract for a screen that renders content, with JavaScript optional, and shows a loading state.
 */
package com.evberia.contract;

public interface PageView {
    public void showContent(String content, boolean enableJs);

    boolean isLoading();

    void showLoading();

    void hideLoading();
}
