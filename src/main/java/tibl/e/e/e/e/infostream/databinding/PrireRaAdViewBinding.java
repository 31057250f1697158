/*
 * Wraps a FrameLayout root that holds the smart_info_ad_view layout, and it looks up no child
 * views. Each inflate overload builds the view tree and passes it to bind, which wraps it, and
 * getRoot returns that same root.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$layout;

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

        // The cast throws ClassCastException when the given view is not a FrameLayout, so bind
        // accepts only a FrameLayout root.
        return new PrireRaAdViewBinding((FrameLayout) rootView);
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and attaching
        // is done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R$layout.smart_info_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
