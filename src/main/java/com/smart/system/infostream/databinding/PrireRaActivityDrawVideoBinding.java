/*
 * Wraps a layout whose only bound view is its root FrameLayout. bind does no id lookup: after a
 * null check it casts the given view once and stores it in both fields, so rootView_, returned by
 * getRoot, and the public rootView are the same object.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityDrawVideoBinding implements ViewBinding {

    @NonNull
    private final android.widget.FrameLayout rootView_;

    @NonNull
    public final android.widget.FrameLayout rootView;

    private PrireRaActivityDrawVideoBinding(
        @NonNull
        android.widget.FrameLayout rootView_,
        @NonNull
        android.widget.FrameLayout rootView
    ) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PrireRaActivityDrawVideoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityDrawVideoBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added below only on request; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.smart_info_activity_draw_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityDrawVideoBinding bind(@NonNull View rootView) {
        // An explicit check, since @NonNull is not enforced at run time; the message names the
        // parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view fills both fields; a top element that isn't a FrameLayout throws
        // ClassCastException.
        return new PrireRaActivityDrawVideoBinding((android.widget.FrameLayout) rootView, (android.widget.FrameLayout) rootView
        );
    }
}
