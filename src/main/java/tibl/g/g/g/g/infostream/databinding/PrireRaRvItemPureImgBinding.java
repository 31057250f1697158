/*
 * Binds a feed item layout that shows an image alongside two ComBox widgets to typed fields.
 * inflate turns the layout resource into a view and hands it to bind. bind can also be called
 * directly on a view that is already inflated. bind fetches three required children by id, then
 * either builds the immutable holder or throws an exception naming the first absent one.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaRvItemPureImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final RoundImageView ivThumb;

    /**
     * Private, so every instance comes from bind after all three lookups have succeeded.
     */
    private PrireRaRvItemPureImgBinding(@NonNull LinearLayout rootView,
            @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
            @NonNull RoundImageView ivThumb) {
        this.rootView = rootView;
        this.comBox = comBox;
        this.comBoxDownload = comBoxDownload;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflateInflater) {
        return inflate(inflateInflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflateInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so it can supply layout params. Attach is false so the call
        // returns the layout's own root, which bind expects.
        View root = inflateInflater.inflate(R$layout.smart_info_rv_item_pure_img, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // missingId is set before each lookup, in the order comBox, comBoxDownload, ivThumb, so a
        // break reports the first absent view. For example, a missing ivThumb alone yields
        // "Missing required view with ID: ivThumb".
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

            // Requires the bound view to be a LinearLayout, or ClassCastException is thrown.
            return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox,
                    comBoxDownload, ivThumb);
        }
        // Only reached by a break out of the labelled block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
