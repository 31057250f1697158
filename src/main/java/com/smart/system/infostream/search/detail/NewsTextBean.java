/*
 * Gson model for one text item: the "cnt", "img" and "ad" JSON keys map to text, image and ad,
 * which are exposed through read-only getters.
 */
package com.smart.system.infostream.search.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsTextBean {

    @Expose
    @SerializedName("cnt")
    private String text;

    @Expose
    @SerializedName("img")
    private String image;

    @Expose
    @SerializedName("ad")
    private AdBean ad;

    public AdBean getAd() {
        return ad;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "NewsTextBean{"
                + "text='" + text + "'"
                + "image='" + image + "'"
                + ", ad=" + ad
                + "}";
    }
}
