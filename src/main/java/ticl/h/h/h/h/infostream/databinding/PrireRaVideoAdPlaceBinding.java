/*
 * Holds typed references to the views of a video ad placeholder layout whose root is a
 * LimitSizeFrameLayout. Both inflate overloads inflate the layout unattached and then pass the
 * result to bind. Bind looks up the ad container, start image and close text by id and builds the
 * holder only when all three are found.
 */
package ticl.h.h.h.h.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ticl.sdk.lib.module.core.infostream.R;
import ticl.h.h.h.h.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlaceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    private final LimitSizeFrameLayout rootView;

    @NonNull
    public final TextView tvClose;

    private PrireRaVideoAdPlaceBinding(@NonNull LimitSizeFrameLayout limitSizeFrameLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = limitSizeFrameLayout;
        this.adView = frameLayout;
        this.ivStart = imageView;
        this.tvClose = textView;
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding bind(@NonNull View view) {
        String str;
        // Lookups run in the order adView, ivStart, tvClose; the first missing one is named in the
        // exception and the later ones are not checked.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.adView);
        if (frameLayout != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.ivStart);
            if (imageView != null) {
                TextView textView = (TextView) view.findViewById(R.id.tvClose);
                if (textView != null) {
                    // The root is cast without a check, so a root view of any other class fails
                    // here with ClassCastException.
                    return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) view, frameLayout, imageView, textView);
                }
                str = "tvClose";
            } else {
                str = "ivStart";
            }
        } else {
            str = "adView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root itself, which bind needs;
        // attaching happens separately below.
        View inflate = layoutInflater.inflate(R.layout.smart_info_video_ad_place, viewGroup, false);
        if (z) {
            // With z true the parent must be non-null, or addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LimitSizeFrameLayout getRoot() {
        return this.rootView;
    }
}
