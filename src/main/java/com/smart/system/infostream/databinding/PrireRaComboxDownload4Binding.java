/*
 * Binds three views of the smart_info_combox_download_4 layout, the app name, the download text
 * and the downTvMisLike image, to final fields. inflate attaches the layout to the given parent
 * and binds against that parent. bind checks the ids in turn and throws with the resource name of
 * the first one it cannot find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaComboxDownload4Binding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate, this is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView downTvMisLike;

    @NonNull
    public final TextView download;

    private PrireRaComboxDownload4Binding(@NonNull View rootView, @NonNull TextView appName, @NonNull ImageView downTvMisLike, @NonNull TextView download) {
        this.rootView = rootView;
        this.appName = appName;
        this.downTvMisLike = downTvMisLike;
        this.download = download;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxDownload4Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.smart_info_combox_download_4, parent);
        // The lookup runs over all of parent, so getRoot returns parent. An existing child of
        // parent that uses app_name, downTvMisLike or download can be matched before the newly
        // inflated view.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxDownload4Binding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which error is reported. If downTvMisLike and download are
        // both absent, the break at downTvMisLike ends the search, so only that name appears in
        // the message.
        missingId: {
            id = R.id.app_name;
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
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

            return new PrireRaComboxDownload4Binding(rootView, appName, downTvMisLike,
                    download);
        }
        // Builds the message from the id that failed, in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
