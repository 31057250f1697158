/*
 * Binds the pure-image feed item: a LinearLayout root, the two box views and a rounded thumbnail.
 * Both inflate overloads create the layout, optionally add it to a parent, and then hand the root
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * three are present. Otherwise it throws with the name of the first id it could not find.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

/**
 * 纯图片 ViewBinding
 */
public final class PrireRaRvItemPureImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final RoundImageView ivThumb;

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
    public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params, since attach is always false here.
        // Attaching happens through addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup first records its id name, then breaks out on null. If comBoxDownload is
        // absent, ivThumb is never searched for, and the message names comBoxDownload.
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

            // The cast runs only after every child is found. A layout whose root is not a
            // LinearLayout would throw ClassCastException here rather than the missing-view
            // exception.
            return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox,
                    comBoxDownload, ivThumb);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
