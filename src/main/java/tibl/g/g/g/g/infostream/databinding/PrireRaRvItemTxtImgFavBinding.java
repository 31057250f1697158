/*
 * Binds a favourite-list variant of the title-and-image feed item to typed fields. It has the same
 * four fields as the plain title-and-image binding but inflates its own layout resource. Both
 * inflate overloads end in bind, which can also wrap an already inflated view. bind looks up each
 * required child by id and either builds the immutable holder or throws an exception naming the
 * first child it could not find.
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

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaRvItemTxtImgFavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final RoundImageView ivThumb;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding exists only after bind has found all four children.
     */
    private PrireRaRvItemTxtImgFavBinding(@NonNull LinearLayout rootView,
            @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
            @NonNull RoundImageView ivThumb, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.comBox = comBox;
        this.comBoxDownload = comBoxDownload;
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaRvItemTxtImgFavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTxtImgFavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout's root rather than the parent, while the
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R$layout.smart_info_rv_item_txt_img_fav, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTxtImgFavBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // Each name is stored before its lookup, in the order comBox, comBoxDownload, ivThumb,
        // tvTitle. If ivThumb is the first absent view, the thrown message ends with "ivThumb" and
        // tvTitle is never looked up.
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

            missingId = "ivThumb";
            RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
            if (ivThumb == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                break missing;
            }

            // The bound view must be a LinearLayout, or this cast throws ClassCastException.
            return new PrireRaRvItemTxtImgFavBinding((LinearLayout) rootView, comBox,
                    comBoxDownload, ivThumb, tvTitle);
        }
        // Reached only when a lookup breaks out early, so no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
