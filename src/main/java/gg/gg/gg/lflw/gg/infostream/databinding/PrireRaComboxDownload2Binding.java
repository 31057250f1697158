/*
 * Gives typed access to the views of the smart_info_combox_download2 layout, which inflate places
 * directly inside the given parent. After inflating, inflate calls bind on that same parent, so
 * the parent is both the search scope for every id and the view returned by getRoot. bind accepts
 * any view whose descendants carry all ten ids, and throws on the first one it cannot find.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaComboxDownload2Binding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, so getRoot returns a container that may also hold
     * views unrelated to this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView appName;

    /**
     * Kept as a plain View because that is the type bind looks it up as; a cast is needed for any
     * narrower API.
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
     * Also a plain View, so no text methods are available on it without a cast.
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
     * Private; the eleven arguments arrive from bind in the same order as its lookups, all already
     * confirmed non-null.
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
        // An explicit runtime check, since @NonNull alone does not stop a null argument; it throws
        // before the inflater is touched.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views become children of parent because a non-null root is passed; repeated
        // calls on one parent append another copy each time.
        inflater.inflate(R.layout.smart_info_combox_download2, parent);
        // The parent is bound rather than a layout root, since the inflated content is now among
        // its children and findViewById reaches them from there.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload2Binding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by field name.
        int id;
        String missingId;
        // Each break skips the remaining lookups and lands on the throw; only the return path
        // leaves the block when all ten views exist.
        missingId: {
            id = R.id.app_name;
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                missingId = "appName";
                break missingId;
            }

            id = R.id.creativeView;
            View creativeView = rootView.findViewById(id);
            if (creativeView == null) {
                missingId = "creativeView";
                break missingId;
            }

            id = R.id.downTvMisLike;
            ImageView downTvMisLike = rootView.findViewById(id);
            if (downTvMisLike == null) {
                missingId = "downTvMisLike";
                break missingId;
            }

            id = R.id.download;
            TextView download = rootView.findViewById(id);
            if (download == null) {
                missingId = "download";
                break missingId;
            }

            id = R.id.tvAppFunction;
            TextView tvAppFunction = rootView.findViewById(id);
            if (tvAppFunction == null) {
                missingId = "tvAppFunction";
                break missingId;
            }

            id = R.id.tvAppFunctionDivider;
            View tvAppFunctionDivider = rootView.findViewById(id);
            if (tvAppFunctionDivider == null) {
                missingId = "tvAppFunctionDivider";
                break missingId;
            }

            id = R.id.tvAppPermission;
            TextView tvAppPermission = rootView.findViewById(id);
            if (tvAppPermission == null) {
                missingId = "tvAppPermission";
                break missingId;
            }

            id = R.id.tvAppPrivacy;
            TextView tvAppPrivacy = rootView.findViewById(id);
            if (tvAppPrivacy == null) {
                missingId = "tvAppPrivacy";
                break missingId;
            }

            id = R.id.tvAppPublisher;
            TextView tvAppPublisher = rootView.findViewById(id);
            if (tvAppPublisher == null) {
                missingId = "tvAppPublisher";
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                missingId = "tvAppVersion";
                break missingId;
            }

            return new PrireRaComboxDownload2Binding(rootView, appName, creativeView,
                    downTvMisLike, download, tvAppFunction, tvAppFunctionDivider, tvAppPermission,
                    tvAppPrivacy, tvAppPublisher, tvAppVersion);
        }
        // For example, if tvAppPrivacy is missing, the seven views before it are found and
        // dropped, the last two are never looked up, and the message ends in tvAppPrivacy, the
        // field name rather than the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
