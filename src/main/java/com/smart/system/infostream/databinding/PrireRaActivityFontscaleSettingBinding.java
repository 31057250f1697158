/*
 * Binds a font-scale settings layout rooted at a FrameLayout, exposing an action bar, a back
 * button, two SettingItemSwitch rows, a LinearLayout and a ScrollView as final fields. inflate
 * inflates without attaching, adds the view to the parent only when asked, and hands it to bind.
 * bind checks the six ids one after another and, on the first miss, throws a NullPointerException
 * naming that id, so callers get either a fully populated instance or an exception. getRoot
 * returns the private rootView, the view originally passed to bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityFontscaleSettingBinding implements ViewBinding {

    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.FrameLayout actionBar;

    @NonNull
    public final android.widget.ImageButton btnBack;

    @NonNull
    public final com.smart.system.uikit.setting.SettingItemSwitch btnFontScaleNotification;

    @NonNull
    public final com.smart.system.uikit.setting.SettingItemSwitch btnWallpaper;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final android.widget.ScrollView scrollView;

    private PrireRaActivityFontscaleSettingBinding(
        @NonNull
        android.widget.FrameLayout rootView,
        @NonNull
        android.widget.FrameLayout actionBar
            , @NonNull android.widget.ImageButton btnBack
            , @NonNull com.smart.system.uikit.setting.SettingItemSwitch btnFontScaleNotification
            , @NonNull com.smart.system.uikit.setting.SettingItemSwitch btnWallpaper
            , @NonNull android.widget.LinearLayout linearLayout
            , @NonNull android.widget.ScrollView scrollView
    ) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.btnFontScaleNotification = btnFontScaleNotification;
        this.btnWallpaper = btnWallpaper;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaActivityFontscaleSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityFontscaleSettingBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the attach happens explicitly below.
        View root = inflater.inflate(R.layout.smart_info_activity_fontscale_setting, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityFontscaleSettingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        missingId: {
            // The lookup order sets which id is reported when several are missing: the earliest
            // one wins.
            id = R.id.actionBar;
            android.widget.FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.btnBack;
            android.widget.ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnFontScaleNotification;
            // The field type must match the XML element; an id pointing at a different kind of
            // view throws ClassCastException on this assignment rather than returning null.
            com.smart.system.uikit.setting.SettingItemSwitch btnFontScaleNotification = rootView.findViewById(id);
            if (btnFontScaleNotification == null) {
                break missingId;
            }
            id = R.id.btnWallpaper;
            com.smart.system.uikit.setting.SettingItemSwitch btnWallpaper = rootView.findViewById(id);
            if (btnWallpaper == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            android.widget.LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.scrollView;
            android.widget.ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // A top element that isn't a FrameLayout throws ClassCastException here.
            return new PrireRaActivityFontscaleSettingBinding((android.widget.FrameLayout) rootView
                    , actionBar
                    , btnBack
                    , btnFontScaleNotification
                    , btnWallpaper
                    , linearLayout
                    , scrollView
            );
        }
        // id holds the failed lookup; e.g. if only scrollView is absent, the five earlier checks
        // pass and the message names R.id.scrollView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
