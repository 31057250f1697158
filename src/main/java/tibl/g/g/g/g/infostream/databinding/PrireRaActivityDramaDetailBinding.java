/*
 * Binds the smart_info_activity_drama_detail layout, a FrameLayout root with one required view,
 * flCntr. inflate inflates the layout and hands the root to bind, which checks that single view
 * and builds the binding.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R;

public final class PrireRaActivityDramaDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flCntr;

    private PrireRaActivityDramaDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flCntr) {
        this.rootView = rootView;
        this.flCntr = flCntr;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_info_activity_drama_detail, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityDramaDetailBinding bind(@NonNull View rootView) {
        // With only one view there is no labelled block; the lookup and its failure are handled
        // inline, and the message names flCntr.
        FrameLayout flCntr = rootView.findViewById(R.id.flCntr);
        if (flCntr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("flCntr"));
        }

        // The cast needs the layout root to be a FrameLayout; a root of another type passes the
        // flCntr lookup and then throws ClassCastException.
        return new PrireRaActivityDramaDetailBinding((FrameLayout) rootView, flCntr);
    }
}
