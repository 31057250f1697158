/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). Keeps the device's push tags in memory and
 * answers every request at once, on the main thread.
 */
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    private static final int MAX_TAGS = 1024;
    private final Set<String> mTags = new LinkedHashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void getTags(final UPushTagCallback<List<String>> callback) {
        final List<String> copy;
        synchronized (mTags) {
            copy = new ArrayList<>(mTags);
        }
        post(callback, copy);
    }

    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
        ITagManager.Result result = new ITagManager.Result();
        synchronized (mTags) {
            if (tags != null) {
                mTags.addAll(Arrays.asList(tags));
            }
            result.remain = MAX_TAGS - mTags.size();
        }
        post(callback, result);
    }

    public void deleteTags(UPushTagCallback<ITagManager.Result> callback, String... tags) {
        ITagManager.Result result = new ITagManager.Result();
        synchronized (mTags) {
            if (tags != null) {
                mTags.removeAll(Arrays.asList(tags));
            }
            result.remain = MAX_TAGS - mTags.size();
        }
        post(callback, result);
    }

    private <T> void post(final UPushTagCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, result);
            }
        });
    }
}
