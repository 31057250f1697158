/*
 * Wraps a clarity item layout whose root is itself a TextView, so getRoot and videoItem return the
 * same view. inflate builds the view and hands it to bind, which casts the root without searching
 * for any child ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaVideoplayerLayoutClarityItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView videoItem;

    private PrireRaVideoplayerLayoutClarityItemBinding(@NonNull TextView rootView, @NonNull TextView videoItem) {
        this.rootView = rootView;
        this.videoItem = videoItem;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaVideoplayerLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaVideoplayerLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the new view rather than the parent; a non-null
        // parent still turns the root's layout_ attributes into layout params, and attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.smart_info_videoplayer_layout_clarity_item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PrireRaVideoplayerLayoutClarityItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here.
        TextView videoItem = (TextView) rootView;

        return new PrireRaVideoplayerLayoutClarityItemBinding((TextView) rootView, videoItem);
    }
}
