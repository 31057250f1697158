/*
 * Video entry of the media model that is passed between components as an Android Parcel.
 * writeToParcel lets the base class write its part first and then appends title, duration, date
 * taken and MIME type. The Parcel constructor reads them back in that same order after super(in),
 * and CREATOR builds instances through that constructor.
 */
package com.smart.system.commonlib.media;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoMedia extends BaseMedia {

    private String mTitle;
    private String mDuration;
    private String mDateTaken;
    private String mMimeType;
    private int mWidth;
    private int mHeight;

    /**
     * Private, so other classes obtain instances through CREATOR or the protected Parcel
     * constructor.
     */
    private VideoMedia() {

    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    @Override
    public String toString() {
        return "VideoMedia{" +
                "mTitle='" + mTitle + '\'' +
                ", mWidth='" + mWidth + '\'' +
                ", mHeight='" + mHeight + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mDateTaken='" + mDateTaken + '\'' +
                ", mMimeType='" + mMimeType + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mId='" + mId + '\'' +
                ", mSize='" + mSize + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order here must match the read order in VideoMedia(Parcel); swapping two lines
        // would put, for example, the duration into mTitle on the receiving side.
        dest.writeString(this.mTitle);
        dest.writeString(this.mDuration);
        dest.writeString(this.mDateTaken);
        dest.writeString(this.mMimeType);
    }

    protected VideoMedia(Parcel in) {
        super(in);
        this.mTitle = in.readString();
        this.mDuration = in.readString();
        this.mDateTaken = in.readString();
        this.mMimeType = in.readString();
    }

    public static final Parcelable.Creator<VideoMedia> CREATOR = new Parcelable.Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel source) {
            return new VideoMedia(source);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
