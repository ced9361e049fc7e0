package com.evberia.url;

/**
 * url 处理器接口
 */

public interface UrlHandler {

    /**
     * 处理网页url.
     * @param url 网页当前url
     * @param originalUrl 网页原url.（未重定向前）
     * @param currentUrl 网页当前的url。（已重定向）
     * @return 如果url被拦截，并做了处理，返回 true，否则返回 false
     */
    boolean handleUrl(String url, String originalUrl, String currentUrl);
}
