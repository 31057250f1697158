package com.smart.system.commonlib.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file from the device's media store: its path, media-store id and size. Subclasses add
 * their own fields and write them after these in the Parcel.
 */
public abstract class BaseMedia implements Parcelable {

    public enum TYPE {
        IMAGE, VIDEO
    }

    protected String mPath;
    protected String mId;
    protected String mSize;

    protected BaseMedia() {
    }

    protected BaseMedia(Parcel in) {
        this.mPath = in.readString();
        this.mId = in.readString();
        this.mSize = in.readString();
    }

    public abstract TYPE getType();

    public String getPath() {
        return mPath;
    }

    public String getId() {
        return mId;
    }

    public String getSize() {
        return mSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPath);
        dest.writeString(this.mId);
        dest.writeString(this.mSize);
    }
}
