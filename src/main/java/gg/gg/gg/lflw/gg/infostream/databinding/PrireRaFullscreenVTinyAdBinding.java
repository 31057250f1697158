/*
 * Binds smart_info_fullscreen_v_tiny_ad, giving access to a CardView container and a close view
 * under a FrameLayout root. Inflation runs through bind, which requires both IDs and throws on the
 * first one missing.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaFullscreenVTinyAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView adViewContainer;

    /**
     * Typed as plain View, so any view type carrying the btnClose ID satisfies bind.
     */
    @NonNull
    public final View btnClose;

    private PrireRaFullscreenVTinyAdBinding(@NonNull FrameLayout rootView,
            @NonNull CardView adViewContainer, @NonNull View btnClose) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaFullscreenVTinyAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. Attaching is done by addView
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_fullscreen_v_tiny_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaFullscreenVTinyAdBinding bind(@NonNull View rootView) {
        @NonNull String missingId;
        CardView adViewContainer = rootView.findViewById(R.id.adViewContainer);
        if (adViewContainer == null) {
            missingId = "adViewContainer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        View btnClose = rootView.findViewById(R.id.btnClose);
        if (btnClose == null) {
            missingId = "btnClose";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; otherwise the cast throws ClassCastException after both
        // lookups have succeeded.
        return new PrireRaFullscreenVTinyAdBinding((FrameLayout) rootView, adViewContainer,
                btnClose);
    }
}
