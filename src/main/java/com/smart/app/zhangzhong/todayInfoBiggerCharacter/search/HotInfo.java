/*
 * Holds one hot-search entry (click count, label, link and title) that Gson fills from JSON keys
 * named by @SerializedName and that Android passes between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HotInfo implements Parcelable {

    /**
     * If the JSON omits click_cnt, this keeps the int default of 0; absent string fields stay
     * null.
     */
    @Expose
    @SerializedName("click_cnt")
    int clickCnt;

    @Expose
    @SerializedName("label")
    String label;

    @Expose
    @SerializedName("link")
    String link;

    @Expose
    @SerializedName("title")
    String title;

    /**
     * Gson calls this no-argument constructor before setting fields by reflection.
     */
    public HotInfo() {
    }

    /**
     * Known values of label; other strings can still arrive from the server.
     */
    public static final String LABEL_NEW    = "new";
    public static final String LABEL_HOT    = "hot";
    public static final String LABEL_EXPLODE = "explode";

    public int getClickCnt() {
        return clickCnt;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setClickCnt(int clickCnt) {
        this.clickCnt = clickCnt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, label, link, title; any change must be mirrored in HotInfo(Parcel).
        dest.writeInt(this.clickCnt);
        dest.writeString(this.label);
        dest.writeString(this.link);
        dest.writeString(this.title);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected HotInfo(Parcel in) {
        this.clickCnt = in.readInt();
        this.label = in.readString();
        this.link = in.readString();
        this.title = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds HotInfo objects from a parcel.
     */
    public static final Parcelable.Creator<HotInfo> CREATOR = new Parcelable.Creator<HotInfo>() {
        @Override
        public HotInfo createFromParcel(Parcel source) {
            return new HotInfo(source);
        }

        @Override
        public HotInfo[] newArray(int size) {
            // Elements start as null; the framework fills them afterwards.
            return new HotInfo[size];
        }
    };
}
