/*
 * Wraps the root of the ad view layout for the ViewBinding interface: both inflate overloads end
 * in the three-argument one, which inflates, optionally attaches, then calls bind to cast and
 * store the root; no child views are looked up.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaAdViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private PrireRaAdViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PrireRaAdViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with a ClassCastException.
        return new PrireRaAdViewBinding((FrameLayout) rootView);
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R$layout.smart_info_ad_view, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
