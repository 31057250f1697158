/*
 * Wraps the smart_info_combox_download2 layout so callers reach its ten named children through
 * typed fields instead of repeated lookups. inflate adds the layout's views to a caller-supplied
 * parent and passes that parent to bind, so the parent becomes the root. bind looks up every child
 * by ID in a fixed order and reaches the private constructor only when all ten are found;
 * otherwise it throws. Each field is final and set once, so a binding never changes after
 * creation.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R;

public final class PrireRaComboxDownload2Binding implements ViewBinding {
    /**
     * The view bind searched. When the binding comes from inflate this is the parent passed in, so
     * getRoot returns that container rather than a view created by the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView appName;
    /**
     * Declared as plain View, so a view of any class carrying the creativeView ID satisfies bind.
     */
    @NonNull
    public final View creativeView;
    @NonNull
    public final ImageView downTvMisLike;
    @NonNull
    public final TextView download;
    @NonNull
    public final TextView tvAppFunction;
    /**
     * Also a plain View, so the divider's concrete class does not matter to bind.
     */
    @NonNull
    public final View tvAppFunctionDivider;
    @NonNull
    public final TextView tvAppPermission;
    @NonNull
    public final TextView tvAppPrivacy;
    @NonNull
    public final TextView tvAppPublisher;
    @NonNull
    public final TextView tvAppVersion;

    /**
     * Private, so instances only come from bind, which passes every argument only after checking
     * that it is non-null.
     */
    private PrireRaComboxDownload2Binding(@NonNull View rootView, @NonNull TextView appName,
            @NonNull View creativeView, @NonNull ImageView downTvMisLike,
            @NonNull TextView download, @NonNull TextView tvAppFunction,
            @NonNull View tvAppFunctionDivider, @NonNull TextView tvAppPermission,
            @NonNull TextView tvAppPrivacy, @NonNull TextView tvAppPublisher,
            @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.appName = appName;
        this.creativeView = creativeView;
        this.downTvMisLike = downTvMisLike;
        this.download = download;
        this.tvAppFunction = tvAppFunction;
        this.tvAppFunctionDivider = tvAppFunctionDivider;
        this.tvAppPermission = tvAppPermission;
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
    public static PrireRaComboxDownload2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime for Java callers, so this check fails fast with the
        // message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the new views to parent, which is
        // what lets bind find them by searching parent.
        inflater.inflate(R.layout.smart_info_combox_download2, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
        // Holds the field name reported when the lookup that follows finds no view.
        String missingId;
        // The labeled block lets any failed lookup jump straight to the throw below. Lookups run
        // in declaration order, so when several views are absent only the first is reported.
        missingId: {
            missingId = "appName";
            // findViewById searches rootView and its descendants. If the view found has an
            // incompatible class, assigning it to this typed local throws ClassCastException
            // instead of yielding null.
            TextView appName = rootView.findViewById(R.id.app_name);
            if (appName == null) {
                break missingId;
            }

            missingId = "creativeView";
            View creativeView = rootView.findViewById(R.id.creativeView);
            if (creativeView == null) {
                break missingId;
            }

            missingId = "downTvMisLike";
            ImageView downTvMisLike = rootView.findViewById(R.id.downTvMisLike);
            if (downTvMisLike == null) {
                break missingId;
            }

            missingId = "download";
            TextView download = rootView.findViewById(R.id.download);
            if (download == null) {
                break missingId;
            }

            missingId = "tvAppFunction";
            TextView tvAppFunction = rootView.findViewById(R.id.tvAppFunction);
            if (tvAppFunction == null) {
                break missingId;
            }

            missingId = "tvAppFunctionDivider";
            View tvAppFunctionDivider = rootView.findViewById(R.id.tvAppFunctionDivider);
            if (tvAppFunctionDivider == null) {
                break missingId;
            }

            missingId = "tvAppPermission";
            TextView tvAppPermission = rootView.findViewById(R.id.tvAppPermission);
            if (tvAppPermission == null) {
                break missingId;
            }

            missingId = "tvAppPrivacy";
            TextView tvAppPrivacy = rootView.findViewById(R.id.tvAppPrivacy);
            if (tvAppPrivacy == null) {
                break missingId;
            }

            missingId = "tvAppPublisher";
            TextView tvAppPublisher = rootView.findViewById(R.id.tvAppPublisher);
            if (tvAppPublisher == null) {
                break missingId;
            }

            missingId = "tvAppVersion";
            TextView tvAppVersion = rootView.findViewById(R.id.tvAppVersion);
            if (tvAppVersion == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view.
            return new PrireRaComboxDownload2Binding(rootView, appName, creativeView,
                    downTvMisLike, download, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
                    tvAppPrivacy, tvAppPublisher, tvAppVersion);
        }
        // Example: if tvAppPrivacy is the first ID not found, seven lookups pass and the message
        // reads "Missing required view with ID: tvAppPrivacy". It carries the field name, not the
        // resource name app_name style.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
