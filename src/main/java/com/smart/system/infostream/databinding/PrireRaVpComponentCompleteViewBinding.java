/*
 * Binds the end-of-playback component. inflate adds its layout's views directly into the caller's
 * parent, and bind then finds eight required children inside that parent in a fixed order, keeping
 * references in public final fields. The parent becomes the binding's root, so getRoot returns the
 * caller's own view group and the binding adds no view of its own. If any child is missing,
 * binding stops at the first absent ID and throws a NullPointerException naming it; no instance is
 * created.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

public final class PrireRaVpComponentCompleteViewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever bind receives, which after inflate is the
     * caller's ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LimitSizeFrameLayout adLayer;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final LinearLayout btnNext;

    @NonNull
    public final LinearLayout btnReplay;

    @NonNull
    public final FrameLayout controlLayer;

    @NonNull
    public final ImageView stopFullscreen;

    @NonNull
    public final TextView tvNextVTitle;

    private PrireRaVpComponentCompleteViewBinding(@NonNull View rootView,
            @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adViewContainer,
            @NonNull TextView btnClose, @NonNull LinearLayout btnNext,
            @NonNull LinearLayout btnReplay, @NonNull FrameLayout controlLayer,
            @NonNull ImageView stopFullscreen, @NonNull TextView tvNextVTitle) {
        this.rootView = rootView;
        this.adLayer = adLayer;
        this.adViewContainer = adViewContainer;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnReplay = btnReplay;
        this.controlLayer = controlLayer;
        this.stopFullscreen = stopFullscreen;
        this.tvNextVTitle = tvNextVTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of `PrireRaVpComponentCompleteViewBinding` from the given inflater
     * and binds it to the provided parent layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout into the parent.
     * @param parent The parent ViewGroup that the layout will inflate into.
     * @return A new instance of `PrireRaVpComponentCompleteViewBinding`.
     */
    @NonNull
    public static PrireRaVpComponentCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @NonNull ViewGroup parent) {
        // Checked before inflating because the parent is both where the views go and the view that
        // bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent and no attach flag attaches the views, so they are in
        // place before bind searches for them; the returned view is not used.
        inflater.inflate(R.layout.smart_info_vp_component_complete_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaVpComponentCompleteViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched so the error path can name it. For example, if adLayer,
        // adViewContainer and btnClose are found but btnNext is not, id still equals R.id.btnNext
        // at the break and the four later lookups are skipped.
        int id;
        missingId:
        {
            id = R.id.adLayer;
            // The lookup result is cast to LimitSizeFrameLayout; a view with this ID of another
            // class raises ClassCastException here instead of taking the missing-view path.
            LimitSizeFrameLayout adLayer = rootView.findViewById(id);
            if (adLayer == null) {
                break missingId;
            }

            id = R.id.adViewContainer;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.btnClose;
            TextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnNext;
            LinearLayout btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnReplay;
            LinearLayout btnReplay = rootView.findViewById(id);
            if (btnReplay == null) {
                break missingId;
            }

            id = R.id.controlLayer;
            FrameLayout controlLayer = rootView.findViewById(id);
            if (controlLayer == null) {
                break missingId;
            }

            id = R.id.stopFullscreen;
            ImageView stopFullscreen = rootView.findViewById(id);
            if (stopFullscreen == null) {
                break missingId;
            }

            id = R.id.tvNextVTitle;
            TextView tvNextVTitle = rootView.findViewById(id);
            if (tvNextVTitle == null) {
                break missingId;
            }

            return new PrireRaVpComponentCompleteViewBinding(rootView, adLayer, adViewContainer,
                    btnClose, btnNext, btnReplay, controlLayer, stopFullscreen, tvNextVTitle);
        }
        // getResourceName gives the package:type/entry form of the ID, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
