/*
 * Binds the font-scale confirmation layout, rooted at a FrameLayout, to eight descendants: an
 * action bar, a bottom panel, a back button, an OK text button, an icon and three text views. Both
 * inflate overloads inflate detached, optionally add the view to the parent, and finish in bind.
 * bind looks the eight ids up in a fixed order and stops at the first null, throwing
 * NullPointerException with that id's resource name, so a returned instance has all nine fields
 * set. The root is the cast view passed to bind and is returned by getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityFontscaleSuccessfulBinding implements ViewBinding {

    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.FrameLayout actionBar;

    @NonNull
    public final android.widget.LinearLayout bottomPanel;

    @NonNull
    public final android.widget.ImageButton btnBack;

    /**
     * Declared as a TextView, so the element with id btnOk must be a TextView or subclass, not a
     * Button-only type.
     */
    @NonNull
    public final android.widget.TextView btnOk;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tvBack;

    @NonNull
    public final android.widget.TextView tvDesc;

    private PrireRaActivityFontscaleSuccessfulBinding(
        @NonNull
        android.widget.FrameLayout rootView,
        @NonNull
        android.widget.FrameLayout actionBar
            , @NonNull android.widget.LinearLayout bottomPanel
            , @NonNull android.widget.ImageButton btnBack
            , @NonNull android.widget.TextView btnOk
            , @NonNull android.widget.ImageView icon
            , @NonNull android.widget.TextView tv1
            , @NonNull android.widget.TextView tvBack
            , @NonNull android.widget.TextView tvDesc
    ) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomPanel = bottomPanel;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.icon = icon;
        this.tv1 = tv1;
        this.tvBack = tvBack;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaActivityFontscaleSuccessfulBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityFontscaleSuccessfulBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the addView below is the only place the view joins the
        // parent.
        View root = inflater.inflate(R.layout.smart_info_activity_fontscale_successful, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityFontscaleSuccessfulBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        missingId: {
            // Each step stores the id before looking it up, so after a break id names exactly the
            // view that was missing.
            id = R.id.actionBar;
            android.widget.FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.bottomPanel;
            android.widget.LinearLayout bottomPanel = rootView.findViewById(id);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.btnBack;
            android.widget.ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnOk;
            android.widget.TextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.icon;
            android.widget.ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.tv1;
            // A found view of the wrong class throws ClassCastException on this assignment, not
            // the missing-view error below.
            android.widget.TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }
            id = R.id.tvBack;
            android.widget.TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            android.widget.TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // Requires the top element to be a FrameLayout, else ClassCastException.
            return new PrireRaActivityFontscaleSuccessfulBinding((android.widget.FrameLayout) rootView
                    , actionBar
                    , bottomPanel
                    , btnBack
                    , btnOk
                    , icon
                    , tv1
                    , tvBack
                    , tvDesc
            );
        }
        // id is the failed lookup; e.g. if tvBack is absent, the six earlier checks pass and the
        // message names R.id.tvBack, with tvDesc never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
