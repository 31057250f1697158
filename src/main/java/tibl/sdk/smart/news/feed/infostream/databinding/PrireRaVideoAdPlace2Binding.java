/*
 * Gives typed references to the smart_info_video_ad_place2 layout, whose root must be a
 * FrameLayout. The inflate overloads build the tree and call bind, and bind also accepts an
 * existing view. bind looks up eight required children, including two layer containers, two
 * LinearLayouts and two TextViews, and constructs the binding only after every lookup succeeds. A
 * layout missing any of these IDs therefore fails immediately with that ID's name. The object
 * stores only the final references it was given.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVideoAdPlace2Binding implements ViewBinding {
    @NonNull
    public final LimitSizeFrameLayout adLayer;

    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final LinearLayout btnNext;

    @NonNull
    public final LinearLayout btnReplay;

    @NonNull
    public final FrameLayout controlLayer;

    @NonNull
    public final ImageView ivStart;

    /**
     * Private; getRoot returns it typed as FrameLayout, so callers can treat the whole ad area as
     * a frame without casting.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvNextVTitle;

    private PrireRaVideoAdPlace2Binding(@NonNull FrameLayout rootView,
            @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adView,
            @NonNull LinearLayout btnNext, @NonNull LinearLayout btnReplay,
            @NonNull FrameLayout controlLayer, @NonNull ImageView ivStart, @NonNull TextView tvClose,
            @NonNull TextView tvNextVTitle) {
        this.rootView = rootView;
        this.adLayer = adLayer;
        this.adView = adView;
        this.btnNext = btnNext;
        this.btnReplay = btnReplay;
        this.controlLayer = controlLayer;
        this.ivStart = ivStart;
        this.tvClose = tvClose;
        this.tvNextVTitle = tvNextVTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater) {
        // This builds a detached tree with no parent, so the root's layout params come only from
        // the XML, not from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the explicit addView below, while the parent, when it is
        // given, still supplies layout params. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R$layout.smart_info_video_ad_place2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaVideoAdPlace2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.adLayer;
            missingId = "adLayer";
            // findViewById returns the type the assignment expects. A view with this ID that is
            // not a LimitSizeFrameLayout throws ClassCastException here rather than coming back as
            // null.
            LimitSizeFrameLayout adLayer = rootView.findViewById(id);
            if (adLayer == null) {
                break missingId;
            }

            id = R$id.adView;
            missingId = "adView";
            FrameLayout adView = rootView.findViewById(id);
            if (adView == null) {
                break missingId;
            }

            id = R$id.btnNext;
            missingId = "btnNext";
            LinearLayout btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R$id.btnReplay;
            missingId = "btnReplay";
            LinearLayout btnReplay = rootView.findViewById(id);
            if (btnReplay == null) {
                break missingId;
            }

            // controlLayer is checked only after the ad views and buttons. If both adView and
            // controlLayer are missing, only "adView" is reported.
            id = R$id.controlLayer;
            missingId = "controlLayer";
            FrameLayout controlLayer = rootView.findViewById(id);
            if (controlLayer == null) {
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

            id = R$id.tvNextVTitle;
            missingId = "tvNextVTitle";
            TextView tvNextVTitle = rootView.findViewById(id);
            if (tvNextVTitle == null) {
                break missingId;
            }

            // All eight lookups succeeded by this point. The root cast requires the layout's top
            // view to be a FrameLayout.
            return new PrireRaVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adView,
                btnNext, btnReplay, controlLayer, ivStart, tvClose, tvNextVTitle);
        }
        // For example, if all views up to ivStart are found but tvClose is not, the message ends
        // in "tvClose" and tvNextVTitle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
