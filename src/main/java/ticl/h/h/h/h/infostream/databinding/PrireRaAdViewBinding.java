/*
 * Binds the smart_info_ad_view layout, whose root must be a FrameLayout, and exposes only that
 * root; there are no child views to look up, so bind only checks the view for null and casts it.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;

public final class PrireRaAdViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private PrireRaAdViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching happens below, and a true attachToParent needs a non-null parent because
        // addView is called on it.
        View root = inflater.inflate(R.layout.smart_info_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaAdViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new PrireRaAdViewBinding((FrameLayout) rootView);
    }
}
