/*
 * Binds a feed item layout that pairs a title with an image and two ComBox widgets to typed
 * fields. The inflate overloads create the layout root and hand it to bind, which can also be used
 * on a view already inflated elsewhere. bind resolves four required children by id and returns an
 * immutable holder, or throws an exception naming the first child that could not be found.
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

public final class PrireRaRvItemTxtImgBinding implements ViewBinding {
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
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private PrireRaRvItemTxtImgBinding(@NonNull LinearLayout rootView,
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
    public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. Attach stays false so the returned view
        // is this layout's root, which bind requires.
        View root = inflater.inflate(R$layout.smart_info_rv_item_txt_img, parent, false);
        // A null parent with a true flag fails here, at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTxtImgBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // Lookups run comBox, comBoxDownload, ivThumb, tvTitle, and each name is stored first. For
        // example, if comBoxDownload is absent, the exception names comBoxDownload and neither
        // ivThumb nor tvTitle is looked up.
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

            // Requires a LinearLayout root, or ClassCastException is thrown.
            return new PrireRaRvItemTxtImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
                    ivThumb, tvTitle);
        }
        // Only reached via a break, so the message always names a real lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
