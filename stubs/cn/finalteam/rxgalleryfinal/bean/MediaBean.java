/*
 * Holds fewer fields than the library's MediaBean and offers only getOriginalPath as a getter; the
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package cn.finalteam.rxgalleryfinal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for RxGalleryFinal's MediaBean: one picture of the gallery, with its file path.
 */
public class MediaBean implements Parcelable {

    private long id;
    private String bucketId;
    private String title;
    private String originalPath;
    private String mimeType;
    private long length;
    private int width;
    private int height;

    public MediaBean() {
    }

    protected MediaBean(Parcel in) {
        id = in.readLong();
        bucketId = in.readString();
        title = in.readString();
        originalPath = in.readString();
        mimeType = in.readString();
        length = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(bucketId);
        dest.writeString(title);
        dest.writeString(originalPath);
        dest.writeString(mimeType);
        dest.writeLong(length);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
