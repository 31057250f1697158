/*
 * Binds the favourite-style text-and-image item, which has the same field set and lookup order as
 * the plain text-and-image binding but inflates its own layout. Both inflate overloads lead to
 * bind. bind searches the root for comBox, comBoxDownload, ivThumb and tvTitle in that order, and
 * returns a binding only when every one is found. The first missing id is thrown with its name.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

/**
 * 图文 Fav 卡片 ViewBinding
 */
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
        // Returns a root with no parent, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTxtImgFavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This resource differs from the plain text-and-image row, while the ids searched below
        // are the same. parent only provides layout params, and addView needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.smart_info_rv_item_txt_img_fav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTxtImgFavBinding bind(@NonNull View rootView) {
        String missingId;
        // The labelled block acts as an early exit. Any null lookup breaks with missingId still
        // naming that view, so for a layout lacking tvTitle alone the message ends with "tvTitle"
        // after the other three were found.
        missingId: {
            missingId = "comBox";
            ComBoxView comBox = rootView.findViewById(R.id.comBox);
            if (comBox == null) {
                break missingId;
            }

            missingId = "comBoxDownload";
            ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
            if (comBoxDownload == null) {
                break missingId;
            }

            missingId = "ivThumb";
            RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
            if (ivThumb == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass. A different root type
            // raises ClassCastException instead of the missing-view error.
            return new PrireRaRvItemTxtImgFavBinding((LinearLayout) rootView, comBox,
                    comBoxDownload, ivThumb, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
