/*
 * Holds direct references to the twelve views of the smart_info_combox_download_3 layout, so
 * callers can set text and images without repeated lookups. inflate attaches that layout to a
 * caller's parent and passes the same parent to bind. bind looks up each required id in a fixed
 * order and calls the private constructor only after every lookup has returned a view. A binding
 * therefore either has all fields set or is never returned. If any view is missing, bind throws
 * with the resource name of the first id it could not find.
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

public final class PrireRaComboxDownload3Binding implements ViewBinding {
    /**
     * The view handed to bind. When the binding comes from inflate, this is the caller's parent
     * container, not a new top-level view from the layout, so getRoot returns that parent.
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
     * Typed as plain View, so any view class under this id is accepted; bind only checks that it
     * exists.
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
     * Private so that instances only come from bind, which has already ruled out a null for every
     * argument.
     */
    private PrireRaComboxDownload3Binding(@NonNull View rootView, @NonNull TextView appName, @NonNull LinearLayout comboxDownTopArea, @NonNull ImageView downTvMisLike, @NonNull TextView download, @NonNull RoundImageView icon, @NonNull TextView tvAppFunction, @NonNull View tvAppFunctionDivider, @NonNull TextView tvAppPermission, @NonNull View tvAppPermissionDivider, @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVersion) {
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
     * For bindings made by inflate, this parent may hold other children besides this layout's
     * views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxDownload3Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked first because the layout is attached to parent and bind then searches parent, so
        // a null container leaves nothing to attach to or search.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views to parent at once; the view it returns
        // is not needed, because bind searches from parent.
        inflater.inflate(R.layout.smart_info_combox_download_3, parent);
        // The search starts at parent, and findViewById returns the first match it meets, so an
        // existing child of parent that uses one of these ids can be bound instead of the view
        // just inflated.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload3Binding bind(@NonNull View rootView) {
        // After a break this still holds the id that failed, and the error message below reads it.
        int id;
        // Any break out of this labeled block skips the return and falls through to the throw.
        // Lookups stop at the first miss, so only one missing id is reported even if several views
        // are absent.
        missingId: {
            id = R.id.app_name;
            // findViewById casts to the declared type, so a view of another class under this id
            // raises ClassCastException here rather than the missing-view error.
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
            // The view under R.id.icon must be a RoundImageView; a plain ImageView with this id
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

            // Reached only when all twelve lookups returned a view.
            return new PrireRaComboxDownload3Binding(rootView, appName, comboxDownTopArea,
                    downTvMisLike, download, icon, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
                    tvAppPermissionDivider, tvAppPrivacy, tvAppPublisher, tvAppVersion);
        }
        // getResourceName gives the package:type/entry form, so if tvAppPublisher is the first
        // view missing, the message ends in ":id/tvAppPublisher".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
