/*
 * Gives typed references to the smart_info_video_ad_place layout, whose root is a
 * LimitSizeFrameLayout and holds three required children. inflate builds the tree and delegates to
 * bind. bind checks all three IDs before it creates the binding, so an instance that exists always
 * has every field set.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlaceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final ImageView ivStart;

    /**
     * Typed as LimitSizeFrameLayout, so getRoot gives callers the root's own type with no cast.
     */
    @NonNull
    private final LimitSizeFrameLayout rootView;

    @NonNull
    public final TextView tvClose;

    private PrireRaVideoAdPlaceBinding(@NonNull LimitSizeFrameLayout rootView,
            @NonNull FrameLayout adView, @NonNull ImageView ivStart, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.adView = adView;
        this.ivStart = ivStart;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public LimitSizeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching happens only through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R$layout.smart_info_video_ad_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaVideoAdPlaceBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.adView;
            missingId = "adView";
            // This is the first required lookup. Its absence is reported as "adView" even if
            // ivStart and tvClose are also missing.
            FrameLayout adView = rootView.findViewById(id);
            if (adView == null) {
                break missingId;
            }

            id = R$id.ivStart;
            missingId = "ivStart";
            ImageView ivStart = rootView.findViewById(id);
            if (ivStart == null) {
                break missingId;
            }

            id = R$id.tvClose;
            missingId = "tvClose";
            TextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            // The cast means bind accepts only a root of type LimitSizeFrameLayout; a plain
            // FrameLayout root throws ClassCastException after all three children are found.
            return new PrireRaVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView,
                ivStart, tvClose);
        }
        // For example, with adView and ivStart present and tvClose absent, the message ends in
        // "tvClose".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
