/*
 * Carries one hot-search entry, a single title, which Gson fills from the "title" JSON key and
 * which Android can pass between components as a Parcelable.
 */
package com.smart.system.infostream.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HotInfo implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    protected HotInfo(Parcel in) {
        title = in.readString();
    }

    public static final Creator<HotInfo> CREATOR = new Creator<HotInfo>() {
        @Override
        public HotInfo createFromParcel(Parcel in) {
            return new HotInfo(in);
        }

        @Override
        public HotInfo[] newArray(int size) {
            return new HotInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the title, and the Parcel constructor reads that one string back, so both
        // sides must change together if a field is added.
        dest.writeString(title);
    }
}
