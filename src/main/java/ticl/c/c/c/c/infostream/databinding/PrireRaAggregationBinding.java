/*
 * Binds the aggregation layout, whose views are inflated straight into a caller-given parent, and
 * exposes one image, a close image and a title text. inflate attaches the layout to the parent and
 * then binds the parent itself, so getRoot returns that parent rather than a new view. bind looks
 * the three children up in order and stops at the first missing one.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaAggregationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private PrireRaAggregationBinding(@NonNull View rootView, @NonNull ImageView iv,
            @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaAggregationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this two-argument inflate attaches the inflated views to it, so
        // no separate addView is needed.
        inflater.inflate(R$layout.smart_info_aggregation, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaAggregationBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
        missingId: {
            id = R$id.iv;
            viewName = "iv";
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R$id.ivClose;
            viewName = "ivClose";
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R$id.tvTitle;
            viewName = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
        }
        // Reached only by a break, so viewName names the first lookup that returned null; for
        // example, if iv is found and ivClose is not, the message ends in ivClose.
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
