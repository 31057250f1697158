/*
 * Holds one link string that Gson maps to and from the JSON key "link".
 */
package com.smart.system.cps.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BodyLinkParse {

    @Expose
    @SerializedName("link")
    public String link;

    public BodyLinkParse(String link) {
        this.link = link;
    }

    /**
     * Gson can use this empty constructor to create an instance before it sets link.
     */
    public BodyLinkParse() {
    }
}
