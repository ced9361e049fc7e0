/*
 * Passes each PageView call unchanged to a wrapped PageView and returns its isLoading answer as
 * is.
 */
package com.evberia.contract;

final public class PageViewDelegate implements PageView {

    /**
     * Must be non-null, because every method dereferences it without a check.
     */
    private final PageView delegate;

    public PageViewDelegate(PageView baseView) {
        this.delegate = baseView;
    }

    @Override
    public void showContent(String content, boolean enableJs) {
        delegate.showContent(content, enableJs);
    }

    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }
}
