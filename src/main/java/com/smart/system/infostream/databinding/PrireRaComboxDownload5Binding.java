/*
 * Caches the twelve views of the smart_info_combox_download_5 layout, among them the
 * RoundImageView icon, the download text and the app detail lines with their two dividers. inflate
 * attaches the layout to the caller's parent and hands that parent to bind. bind checks one id
 * after another and builds the instance only when each view is present. The first missing id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.round.RoundImageView;

import java.util.Objects;

/**
 * Caches the views of smart_info_combox_download_5. The fields match those of
 * PrireRaComboxDownload3Binding, but they are looked up in a different layout.
 */
public final class PrireRaComboxDownload5Binding implements ViewBinding {
    /**
     * Whatever view bind searched; for an inflate-made binding, this is the parent container
     * rather than the layout's own top view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final LinearLayout comboxDownTopArea;

    @NonNull
    public final ImageView downTvMisLike;

    @NonNull
    public final TextView download;

    @NonNull
    public final RoundImageView icon;

    @NonNull
    public final TextView tvAppFunction;

    /**
     * Declared as View, so the layout may use any view class here; only the id is checked.
     */
    @NonNull
    public final View tvAppFunctionDivider;

    @NonNull
    public final TextView tvAppPermission;

    @NonNull
    public final View tvAppPermissionDivider;

    @NonNull
    public final TextView tvAppPrivacy;

    @NonNull
    public final TextView tvAppPublisher;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Private so that bind is the only way in, which means no field can be null.
     */
    private PrireRaComboxDownload5Binding(@NonNull View rootView, @NonNull TextView appName, @NonNull LinearLayout comboxDownTopArea, @NonNull ImageView downTvMisLike, @NonNull TextView download, @NonNull RoundImageView icon, @NonNull TextView tvAppFunction, @NonNull View tvAppFunctionDivider, @NonNull TextView tvAppPermission, @NonNull View tvAppPermissionDivider, @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.appName = appName;
        this.comboxDownTopArea = comboxDownTopArea;
        this.downTvMisLike = downTvMisLike;
        this.download = download;
        this.icon = icon;
        this.tvAppFunction = tvAppFunction;
        this.tvAppFunctionDivider = tvAppFunctionDivider;
        this.tvAppPermission = tvAppPermission;
        this.tvAppPermissionDivider = tvAppPermissionDivider;
        this.tvAppPrivacy = tvAppPrivacy;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVersion = tvAppVersion;
    }

    /**
     * Returns the parent container when the binding was made by inflate, so treat it as shared
     * with that container's other children.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxDownload5Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast, because the layout is attached to this container and then searched from it.
        Objects.requireNonNull(parent, "parent");
        // Attaching happens inside inflate, so by the time bind runs, the views are already
        // children of parent.
        inflater.inflate(R.layout.smart_info_combox_download_5, parent);
        // findViewById returns the first match, so a child already in parent that reuses one of
        // these ids can be bound instead of the new view.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload5Binding bind(@NonNull View rootView) {
        // Still holds the failing id when control breaks out, so the throw below names the right
        // view.
        int id;
        // Each check breaks to the code after this block, so the return is reached only if all
        // twelve lookups succeed.
        missingId: {
            id = R.id.app_name;
            // The result is cast to TextView; a different view class under app_name throws
            // ClassCastException instead of the missing-view error.
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.comboxDownTopArea;
            LinearLayout comboxDownTopArea = rootView.findViewById(id);
            if (comboxDownTopArea == null) {
                break missingId;
            }

            id = R.id.downTvMisLike;
            ImageView downTvMisLike = rootView.findViewById(id);
            if (downTvMisLike == null) {
                break missingId;
            }

            id = R.id.download;
            TextView download = rootView.findViewById(id);
            if (download == null) {
                break missingId;
            }

            id = R.id.icon;
            // Requires the custom RoundImageView class; an ordinary ImageView under R.id.icon
            // fails the cast.
            RoundImageView icon = rootView.findViewById(id);
            if (icon == null) {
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

            id = R.id.tvAppPermission;
            TextView tvAppPermission = rootView.findViewById(id);
            if (tvAppPermission == null) {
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

            // All twelve references are known to be non-null here.
            return new PrireRaComboxDownload5Binding(rootView, appName, comboxDownTopArea,
                    downTvMisLike, download, icon, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
                    tvAppPermissionDivider, tvAppPrivacy, tvAppPublisher, tvAppVersion);
        }
        // getResourceName returns package:type/entry, so if icon is the first view missing, the
        // message ends in ":id/icon".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
