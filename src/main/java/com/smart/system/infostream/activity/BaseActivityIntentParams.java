package com.smart.system.infostream.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads what an Activity of the feed is started with: extras, and the query of the data Uri when
 * it is opened from a link. A value is taken from the extras first, then from the Uri query.
 */
public class BaseActivityIntentParams {
    public static final String KEY_FROM = "from";

    @NonNull
    protected final Intent mIntent;
    @Nullable
    protected final Uri mUri;
    @Nullable
    protected String mFrom;

    public BaseActivityIntentParams(@NonNull Intent intent) {
        mIntent = intent;
        mUri = intent.getData();
        mFrom = getValue(KEY_FROM);
    }

    /** A query parameter of the data Uri; null without one (or for an opaque Uri, or a null key). */
    @Nullable
    public String getQueryParameter(String key) {
        if (key == null || mUri == null || mUri.isOpaque()) {
            return null;
        }
        return mUri.getQueryParameter(key);
    }

    /** The string extra named key, else the query parameter of that name. */
    @Nullable
    public String getValue(String key) {
        String value = null;
        Object extra = mIntent.getExtras() != null ? mIntent.getExtras().get(key) : null;
        if (extra != null) {
            value = String.valueOf(extra);
        }
        if (TextUtils.isEmpty(value)) {
            value = getQueryParameter(key);
        }
        return value;
    }

    @Nullable
    public Uri getUri() {
        return mUri;
    }

    @Nullable
    public String getFrom() {
        return mFrom;
    }
}
