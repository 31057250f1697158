/*
 * Holds a context, a log tag supplied by the caller, and the current news item. Calling
 * setInfoStreamNewsBean replaces any earlier item.
 */
package com.smart.system.infostream.ui;

import android.content.Context;

import com.smart.system.infostream.entity.InfoStreamNewsBean;

public class NewsTitleVoiceHelper {

    private Context mContext;
    private InfoStreamNewsBean mNewsBean;

    private String mUtteranceId;
    /**
     * Final, so the tag is fixed at construction time.
     */
    private final String TAG;

    public NewsTitleVoiceHelper(Context context, String tag) {
        TAG = tag;
        mContext = context;
    }

    public void setInfoStreamNewsBean(InfoStreamNewsBean newsBean) {
        mNewsBean = newsBean;
    }
}
