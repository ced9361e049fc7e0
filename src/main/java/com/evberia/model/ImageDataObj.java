/*
 * Image entry identified by a file path, a picid and a numeric id, which serves as a
 * LargeImageBean whose picture is the file path and whose title is empty. Instances sort by id
 * alone, while equals and hashCode use all three fields, so two entries with the same id compare
 * as 0 yet can be unequal.
 */
package com.evberia.model;

import android.util.Log;

import java.io.Serializable;

public class ImageDataObj implements LargeImageBean, Serializable, Comparable<ImageDataObj> {
    public String filePath;

    public String picid;
    public long id;

    public ImageDataObj(String filePath, String picid, long id) {
        this.filePath = filePath;
        this.picid = picid;
        this.id = id;
    }

    @Override
    public ImageDataObj clone() {
        return new ImageDataObj(this.filePath, this.picid, this.id);
    }

    @Override
    public int compareTo(ImageDataObj another) {
        Log.i("test", "compareTo" + another);
        // A null argument compares as 0 instead of throwing.
        if (another != null) {
            if (this.id < another.id) {
                return -1;
            }
            if (this.id > another.id) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageDataObj)) {
            return false;
        }
        ImageDataObj other = (ImageDataObj) obj;
        // filePath is dereferenced with no null check, so equals and hashCode both require a
        // non-null path.
        if (this.id != other.id || !this.filePath.equals(other.filePath)) {
            return false;
        }
        // Two null picids count as equal, but one null and one non-null do not.
        String ownPicid = this.picid;
        if (ownPicid != null) {
            return ownPicid.equals(other.picid);
        }
        if (other.picid != null) {
            result = false;
        }
        return result;
    }

    @Override
    public String getPicture() {
        return this.filePath;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int hashCode() {
        int picidHash;
        int result = this.filePath.hashCode();
        if (this.picid != null) {
            picidHash = this.picid.hashCode();
        } else {
            picidHash = 0;
        }
        // Folds the three values in the order path, picid, id with multiplier 31; the id term XORs
        // the high and low halves of the long, so id 5 contributes 5 and id -1 contributes 0.
        return (((result * 31) + picidHash) * 31) + ((int) (this.id ^ (this.id >>> 32)));
    }
}
