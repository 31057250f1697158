/*
 * Binds the two image views and the title text view of the smart_info_aggregation layout to typed
 * fields. inflate adds the layout directly into a required parent and then calls bind on that
 * parent, so the caller's parent becomes the root. bind can also be used on any existing tree that
 * contains these ids.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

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
    public static PrireRaAggregationBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup breaks out of this labeled block at its first miss and leaves missingId set
        // to the field name, so only a complete set of views reaches the return. For example, if
        // iv is present and both ivClose and tvTitle are absent, the message names ivClose.
        missingId: {
            ImageView iv = (ImageView) rootView.findViewById(R$id.iv);
            if (iv == null) {
                missingId = "iv";
                break missingId;
            }

            ImageView ivClose = (ImageView) rootView.findViewById(R$id.ivClose);
            if (ivClose == null) {
                missingId = "ivClose";
                break missingId;
            }

            TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            return new PrireRaAggregationBinding((View) rootView, iv, ivClose, tvTitle);
        }
        // This line is reached only through a break, so missingId has always been assigned by the
        // time it runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaAggregationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the new views to parent and
        // returns parent, which is why bind searches parent instead of a separate child.
        inflater.inflate(R$layout.smart_info_aggregation, parent);
        return bind(parent);
    }
}
