/*
 * Binds the smart_info_entry_place layout, exposing its single entry_place frame alongside the
 * FrameLayout root. Inflation always ends in bind, which throws if the frame is absent.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * entryPlace and the root are separate fields, but findViewById also matches the view it is called
 * on, so both refer to the same view if the root itself carries the entry_place ID.
 */
public final class PrireRaEntryPlaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout entryPlace;

    private PrireRaEntryPlaceBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout entryPlace) {
        this.rootView = rootView;
        this.entryPlace = entryPlace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaEntryPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaEntryPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching is left to
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_entry_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaEntryPlaceBinding bind(@NonNull View rootView) {
        @NonNull String missingId;
        FrameLayout entryPlace = rootView.findViewById(R.id.entry_place);
        if (entryPlace == null) {
            missingId = "entryPlace";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new PrireRaEntryPlaceBinding((FrameLayout) rootView, entryPlace);
    }
}
