/*
 * Caches the eleven views of the smart_info_combox_download layout, which has the bottomArea row
 * in place of the top area and icon used by the _3 and _5 bindings. inflate attaches the layout to
 * the given parent and binds from that parent. bind checks each id in declared order and builds
 * the instance only if every view exists. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

import java.util.Objects;

public final class PrireRaComboxDownloadBinding implements ViewBinding {
    /**
     * The view bind searched; after inflate, this is the caller's parent, not a new view from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final LinearLayout bottomArea;

    @NonNull
    public final ImageView downTvMisLike;

    @NonNull
    public final TextView download;

    @NonNull
    public final TextView tvAppFunction;

    /**
     * Only the id is required here; the view may be of any class.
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
     * Private, so bind's null checks cover every instance.
     */
    private PrireRaComboxDownloadBinding(@NonNull View rootView, @NonNull TextView appName, @NonNull LinearLayout bottomArea, @NonNull ImageView downTvMisLike, @NonNull TextView download, @NonNull TextView tvAppFunction, @NonNull View tvAppFunctionDivider, @NonNull TextView tvAppPermission, @NonNull View tvAppPermissionDivider, @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.appName = appName;
        this.bottomArea = bottomArea;
        this.downTvMisLike = downTvMisLike;
        this.download = download;
        this.tvAppFunction = tvAppFunction;
        this.tvAppFunctionDivider = tvAppFunctionDivider;
        this.tvAppPermission = tvAppPermission;
        this.tvAppPermissionDivider = tvAppPermissionDivider;
        this.tvAppPrivacy = tvAppPrivacy;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVersion = tvAppVersion;
    }

    /**
     * When created by inflate, this returns the parent container, which can hold children outside
     * this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The container is needed both to attach the layout and to search for its views.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views to parent, so the view it returns is
        // ignored.
        inflater.inflate(R.layout.smart_info_combox_download, parent);
        // findViewById stops at the first match, so a child already in parent that uses one of
        // these ids can be bound instead of the new view.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownloadBinding bind(@NonNull View rootView) {
        // After a break this still names the id that failed, for the message below.
        int id;
        // Any failed lookup breaks to the throw after this block; lookups run in field order, so
        // with bottomArea and download both absent, bottomArea is the one reported.
        missingId: {
            id = R.id.app_name;
            // The view is cast to TextView on assignment, so a mismatched class under app_name
            // throws ClassCastException here.
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.bottomArea;
            LinearLayout bottomArea = rootView.findViewById(id);
            if (bottomArea == null) {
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

            // Runs only when all eleven lookups returned a view.
            return new PrireRaComboxDownloadBinding(rootView, appName, bottomArea, downTvMisLike, download, tvAppFunction, tvAppFunctionDivider, tvAppPermission, tvAppPermissionDivider, tvAppPrivacy, tvAppPublisher, tvAppVersion);
        }
        // getResourceName gives the package:type/entry form, so if tvAppVersion is the first view
        // missing, the message ends in ":id/tvAppVersion".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind from ever returning null or a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
