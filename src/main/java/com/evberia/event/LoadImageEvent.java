/*
 * Pairs a success flag with a path; ImageSaveTask posts an empty path on failure.
 */
package com.evberia.event;

/**
 * 作品图片下载结果监听
 */
public class LoadImageEvent {
    public boolean isLoadSuccess;
    public String path;

    public LoadImageEvent(boolean isLoadSuccess, String path) {
        this.isLoadSuccess = isLoadSuccess;
        this.path = path;
    }
}
