/*
 * Binds the views of one feed list item layout, with an image area and text, to typed fields so
 * callers don't repeat lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated view to bind, and both paths end in bind. bind looks up
 * eight required child views by id, then either builds the holder or throws an exception naming
 * the first view it could not find. Every field is final and set once in the private constructor,
 * so a binding never changes after it is created.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout. getRoot returns this view, while rootView
     * below is a separate lookup by id inside it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Found by the id rootView within the bound view. It is a different field from root, and
     * callers should not treat the two as the same view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvPlayDur;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundFrameLayout vgThumb;

    @NonNull
    public final LinearLayout vgThumbAdLogo;

    private PrireRaRvItemLeftImgRightTxtBinding(@NonNull LinearLayout root,
            @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
            @NonNull ImageView ivThumb, @NonNull LinearLayout rootView,
            @NonNull TextView tvPlayDur, @NonNull TextView tvTitle,
            @NonNull RoundFrameLayout vgThumb, @NonNull LinearLayout vgThumbAdLogo) {
        this.root = root;
        this.comBox = comBox;
        this.comBoxDownload = comBoxDownload;
        this.ivThumb = ivThumb;
        this.rootView = rootView;
        this.tvPlayDur = tvPlayDur;
        this.tvTitle = tvTitle;
        this.vgThumb = vgThumb;
        this.vgThumbAdLogo = vgThumbAdLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The one-argument form inflates with no parent, so the root gets no layout params from a
     * container and stays detached.
     */
    @NonNull
    public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent generate layout params for the
        // root, while inflate still returns the layout's own root rather than the parent. bind
        // needs that root, and the addView below attaches it when asked.
        View root = inflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
        // A true attachToParent needs a non-null parent, because a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View view) {
        // Name of the first required view that could not be found
        String missingId;
        // Each step records the id name before its lookup, so a break leaves missingId naming
        // exactly the view that was absent. For example, if comBox and comBoxDownload are found
        // but ivThumb is absent, the message is "Missing required view with ID: ivThumb". Lookups
        // run in field order, so only the first absent view is reported even when several are
        // missing.
        missing: {
            missingId = "comBox";
            ComBoxView comBox = view.findViewById(R$id.comBox);
            if (comBox == null) {
                break missing;
            }

            missingId = "comBoxDownload";
            ComBoxDownload comBoxDownload = view.findViewById(R$id.comBoxDownload);
            if (comBoxDownload == null) {
                break missing;
            }

            missingId = "ivThumb";
            ImageView ivThumb = view.findViewById(R$id.ivThumb);
            if (ivThumb == null) {
                break missing;
            }

            missingId = "rootView";
            LinearLayout rootView = view.findViewById(R$id.rootView);
            if (rootView == null) {
                break missing;
            }

            missingId = "tvPlayDur";
            TextView tvPlayDur = view.findViewById(R$id.tvPlayDur);
            if (tvPlayDur == null) {
                break missing;
            }

            missingId = "tvTitle";
            TextView tvTitle = view.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                break missing;
            }

            missingId = "vgThumb";
            RoundFrameLayout vgThumb = view.findViewById(R$id.vgThumb);
            if (vgThumb == null) {
                break missing;
            }

            missingId = "vgThumbAdLogo";
            LinearLayout vgThumbAdLogo = view.findViewById(R$id.vgThumbAdLogo);
            if (vgThumbAdLogo == null) {
                break missing;
            }

            // The cast requires the bound view to be a LinearLayout. Any other root type throws
            // ClassCastException here, after all eight lookups have succeeded.
            return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) view, comBox,
                    comBoxDownload, ivThumb, rootView, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
        }
        // Reached only through a break, so a partially filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
