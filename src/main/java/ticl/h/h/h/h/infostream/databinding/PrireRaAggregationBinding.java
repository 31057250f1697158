/*
 * Binds the smart_info_aggregation layout into an existing parent and holds typed references to
 * its two ImageViews and its title TextView. inflate adds the layout's views straight into the
 * parent, then bind searches the parent's subtree, so the parent itself becomes the binding's
 * root.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;

public final class PrireRaAggregationBinding implements ViewBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;

    private PrireRaAggregationBinding(@NonNull View rootView, @NonNull ImageView iv, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaAggregationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attach flag, the inflater attaches the layout's views to
        // parent; the returned view is ignored because parent serves as the root.
        inflater.inflate(R.layout.smart_info_aggregation, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaAggregationBinding bind(@NonNull View rootView) {
        // Views are looked up in the order iv, ivClose, tvTitle, and the first missing one ends
        // the search; for example, a tree with iv but no ivClose throws "Missing required view
        // with ID: ivClose" without looking for tvTitle.
        String missingId;
        ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
        if (iv == null) {
            missingId = "iv";
        } else {
            ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
            if (ivClose == null) {
                missingId = "ivClose";
            } else {
                TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
                if (tvTitle != null) {
                    return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
                }
                missingId = "tvTitle";
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
