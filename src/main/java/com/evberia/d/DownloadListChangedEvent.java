package com.evberia.d;

/**
 * Posted on EventBus by DownloadManager when a special is added to the downloads or deleted from
 * them.
 */
public class DownloadListChangedEvent {
}
