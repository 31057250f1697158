/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsEntryElement (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A content entry card shown inside the host's feed. */
public interface KsEntryElement {

    @Retention(RetentionPolicy.SOURCE)
    @interface EntranceType {
        int ENTRANCE_TYPE_FEED = 1;
        int ENTRANCE_TYPE_MORE = 2;
    }

    interface OnFeedClickListener {
        void handleFeedClick(@EntranceType int entranceType, int position, View clickView);
    }

    View getEntryView(Context context, OnFeedClickListener listener);

    void refresh();
}
