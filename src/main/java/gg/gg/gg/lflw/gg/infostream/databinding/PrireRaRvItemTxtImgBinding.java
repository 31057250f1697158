/*
 * Binds the text-and-image feed item: a LinearLayout root, the two box views, a rounded thumbnail
 * and a title. Callers inflate a fresh row, with or without adding it to a parent, or bind an
 * already inflated root. Either way bind does the work, finding the four children by id in a set
 * order. It returns a binding only if all four exist, and otherwise throws with the first missing
 * id.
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
 * 图文卡片 ViewBinding
 */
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
        // No parent is given, so the row is returned unattached and without layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater itself. When attachToParent is true, addView
        // attaches the root, which needs a non-null parent; parent here serves only for layout
        // params.
        View root = inflater.inflate(R.layout.smart_info_rv_item_txt_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTxtImgBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is updated before each search, so a break always carries the id that failed.
        // With ivThumb absent, the exception reads "Missing required view with ID: ivThumb" and
        // tvTitle is skipped.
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

            // All four children are non-null at this point; only the LinearLayout cast on the root
            // can still fail.
            return new PrireRaRvItemTxtImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
                    ivThumb, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
