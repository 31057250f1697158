/*
 * Wraps a feed screen's layout in an object holding its root FrameLayout, the feedWidgetContainer
 * frame and the tvVideoState text. Both inflate paths end in bind, which looks the two children up
 * by id and fails fast when either is absent, so a returned instance has every field set. The root
 * itself is cast, not looked up, so the layout's top element must be a FrameLayout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityDouyinFeedBinding implements ViewBinding {

    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.FrameLayout feedWidgetContainer;

    @NonNull
    public final android.widget.TextView tvVideoState;

    private PrireRaActivityDouyinFeedBinding(
        @NonNull
        android.widget.FrameLayout rootView,
        @NonNull
        android.widget.FrameLayout feedWidgetContainer
            , @NonNull android.widget.TextView tvVideoState
    ) {
        this.rootView = rootView;
        this.feedWidgetContainer = feedWidgetContainer;
        this.tvVideoState = tvVideoState;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaActivityDouyinFeedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityDouyinFeedBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // while leaving attachment to the step below.
        View root = inflater.inflate(R.layout.smart_info_activity_douyin_feed, parent, false);
        if (attachToParent) {
            // parent is @Nullable, so attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityDouyinFeedBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.feedWidgetContainer;
            android.widget.FrameLayout feedWidgetContainer = rootView.findViewById(id);
            if (feedWidgetContainer == null) {
                break missingId;
            }
            id = R.id.tv_video_state;
            android.widget.TextView tvVideoState = rootView.findViewById(id);
            if (tvVideoState == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed in is not a FrameLayout.
            return new PrireRaActivityDouyinFeedBinding((android.widget.FrameLayout) rootView
                    , feedWidgetContainer
                    , tvVideoState
            );
        }
        // id still holds the lookup that failed; getResourceName turns it into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
