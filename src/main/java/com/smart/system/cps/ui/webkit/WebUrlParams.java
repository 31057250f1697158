/*
 * A Gson-mapped holder for one integer read from the JSON key "scene". @Keep and @Expose let the
 * field survive shrinking and expose-filtered parsing.
 */
package com.smart.system.cps.ui.webkit;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class WebUrlParams {

    @Expose
    @SerializedName("scene")
    public int scene;

    public int getScene() {
        return scene;
    }

    @Override
    public String toString() {
        return "WebUrlParams{" + "scene=" + scene + '}';
    }
}
