/*
 * Binds eight views of the smart_info_combox_download_6 layout: the bottomArea row, the btnPerms
 * text and the app detail text views with their two dividers. Unlike its neighbours, this binding
 * has no app name, download or tvAppPermission field. inflate attaches the layout to a parent and
 * passes the parent to bind. bind looks up each id in field order and throws, naming the first id
 * not found, as soon as one is missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaComboxDownload6Binding implements ViewBinding {
    /**
     * The view searched by bind, which is the caller's parent container when created through
     * inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout bottomArea;

    @NonNull
    public final TextView btnPerms;

    @NonNull
    public final TextView tvAppFunction;

    @NonNull
    public final View tvAppFunctionDivider;

    /**
     * A divider is kept under this id even though there is no tvAppPermission view; btnPerms is
     * bound instead.
     */
    @NonNull
    public final View tvAppPermissionDivider;

    @NonNull
    public final TextView tvAppPrivacy;

    @NonNull
    public final TextView tvAppPublisher;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Private, so every instance comes from bind with all eight views present.
     */
    private PrireRaComboxDownload6Binding(@NonNull View rootView, @NonNull LinearLayout bottomArea,
            @NonNull TextView btnPerms, @NonNull TextView tvAppFunction,
            @NonNull View tvAppFunctionDivider, @NonNull View tvAppPermissionDivider,
            @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher,
            @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.bottomArea = bottomArea;
        this.btnPerms = btnPerms;
        this.tvAppFunction = tvAppFunction;
        this.tvAppFunctionDivider = tvAppFunctionDivider;
        this.tvAppPermissionDivider = tvAppPermissionDivider;
        this.tvAppPrivacy = tvAppPrivacy;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxDownload6Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Required because the views are attached to this container and then looked up from it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.smart_info_combox_download_6, parent);
        // Because the lookups start at parent, an existing child that reuses one of these ids can
        // be matched before the newly inflated view.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload6Binding bind(@NonNull View rootView) {
        // Keeps the last id tried, so after a break it identifies the view that was missing.
        int id;
        // Breaking out of this block skips the return; if btnPerms and tvAppPrivacy are both
        // absent, the search stops at btnPerms and only that id is reported.
        missingId: {
            id = R.id.bottomArea;
            LinearLayout bottomArea = rootView.findViewById(id);
            if (bottomArea == null) {
                break missingId;
            }

            id = R.id.btnPerms;
            // btnPerms is cast to TextView, so a different view class under this id throws
            // ClassCastException rather than the missing-view error.
            TextView btnPerms = rootView.findViewById(id);
            if (btnPerms == null) {
                break missingId;
            }

            id = R.id.tvAppFunction;
            TextView tvAppFunction = rootView.findViewById(id);
            if (tvAppFunction == null) {
                break missingId;
            }

            id = R.id.tvAppFunctionDivider;
            View tvAppFunctionDivider = rootView.findViewById(id);
            if (tvAppFunctionDivider == null) {
                break missingId;
            }

            id = R.id.tvAppPermissionDivider;
            View tvAppPermissionDivider = rootView.findViewById(id);
            if (tvAppPermissionDivider == null) {
                break missingId;
            }

            id = R.id.tvAppPrivacy;
            TextView tvAppPrivacy = rootView.findViewById(id);
            if (tvAppPrivacy == null) {
                break missingId;
            }

            id = R.id.tvAppPublisher;
            TextView tvAppPublisher = rootView.findViewById(id);
            if (tvAppPublisher == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned a view.
            return new PrireRaComboxDownload6Binding(rootView, bottomArea, btnPerms,
                    tvAppFunction, tvAppFunctionDivider, tvAppPermissionDivider, tvAppPrivacy,
                    tvAppPublisher, tvAppVersion);
        }
        // Turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
