/*
 * Binds a text-only feed item layout, a title plus two ComBox widgets, to typed fields. Both
 * inflate overloads funnel into bind. bind resolves each required child by id and returns an
 * immutable holder, or throws an exception naming the first child it could not find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaRvItemPureTxtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found every required view.
     */
    private PrireRaRvItemPureTxtBinding(@NonNull LinearLayout rootView,
            @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.comBox = comBox;
        this.comBoxDownload = comBoxDownload;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflateInflater) {
        return inflate(inflateInflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflateInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the layout root, not the parent, while the parent
        // still supplies layout params. Attaching happens separately below.
        View root = inflateInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemPureTxtBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // The order is comBox, comBoxDownload, tvTitle, and the name is recorded before each
        // lookup. If only tvTitle is absent, the exception message ends in "tvTitle".
        missing: {
            missingId = "comBox";
            ComBoxView comBox = rootView.findViewById(R$id.comBox);
            if (comBox == null) {
                break missing;
            }

            missingId = "comBoxDownload";
            ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
            if (comBoxDownload == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                break missing;
            }

            // Throws ClassCastException if the bound view is not a LinearLayout.
            return new PrireRaRvItemPureTxtBinding((LinearLayout) rootView, comBox, comBoxDownload,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
