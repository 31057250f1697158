package com.smart.system.infostream.module.draw;

import android.content.Intent;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.activity.BaseActivityIntentParams;

/**
 * What the draw video page is started with: the ad ids and cpSrc, from the extras or the query of
 * its data Uri, and all query parameters (the ad ids per position).
 */
public class DrawVideoActivityIntentParams extends BaseActivityIntentParams {
    public static final String KEY_DRAW_AD_ID = "drawAdId";
    public static final String KEY_BARRAGE_AD_ID = "barrageAdId";
    public static final String KEY_BOTTOM_AD_ID = "bottomAdId";
    public static final String KEY_ROLL_AD_ID = "rollAdId";
    public static final String KEY_CP_SRC = "cpSrc";
    public static final String KEY_DRAW_WIDGET_PARAMS = "draw_widget_params_key";
    public static final String KEY_USER_ACTION_PATH = "userActionPath";

    public DrawVideoActivityIntentParams(@NonNull Intent intent) {
        super(intent);
    }

    public String getDrawAdId() {
        return getValue(KEY_DRAW_AD_ID);
    }

    public String getBarrageAdId() {
        return getValue(KEY_BARRAGE_AD_ID);
    }

    public String getBottomAdId() {
        return getValue(KEY_BOTTOM_AD_ID);
    }

    public String getRollAdId() {
        return getValue(KEY_ROLL_AD_ID);
    }

    public String getCpSrc() {
        return getValue(KEY_CP_SRC);
    }

    public String getDrawWidgetParamsKey() {
        return getValue(KEY_DRAW_WIDGET_PARAMS);
    }

    public String getUserActionPath() {
        return getValue(KEY_USER_ACTION_PATH);
    }

    /** Every query parameter of the data Uri (first value of each); null without a Uri. */
    @Nullable
    public ArrayMap<String, String> getQueryParameters() {
        // Uri.getQueryParameterNames throws on an opaque Uri such as "mailto:x", so an opaque Uri
        // counts as having no query and gives null, the same as a missing Uri.
        if (mUri == null || mUri.isOpaque()) {
            return null;
        }
        // A hierarchical Uri without a query gives an empty map, not null.
        ArrayMap<String, String> map = new ArrayMap<>();
        for (String name : mUri.getQueryParameterNames()) {
            // getQueryParameter returns the first decoded value of a repeated name, so "?a=1&a=2"
            // puts a=1.
            map.put(name, mUri.getQueryParameter(name));
        }
        return map;
    }
}
