/*
 * Binds the pure-text feed item: a LinearLayout root, the two box views and the title text.
 * Callers can inflate a new row, optionally added to a parent, or bind an existing root. Both
 * paths end in bind, which finds each child by id, stops at the first one missing and throws with
 * that id's name, or else returns a binding holding every view.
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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

/**
 * 纯文本 ViewBinding
 */
public final class PrireRaRvItemPureTxtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final TextView tvTitle;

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
    public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent and no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemPureTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false even when attachToParent is true, so parent only supplies
        // layout params. The explicit addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_rv_item_pure_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemPureTxtBinding bind(@NonNull View rootView) {
        String missingId;
        // The order comBox, comBoxDownload, tvTitle decides which id is reported. A layout missing
        // both comBox and tvTitle reports only comBox, because the block is left at the first
        // null.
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

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type passes every lookup and then
            // fails this cast.
            return new PrireRaRvItemPureTxtBinding((LinearLayout) rootView, comBox, comBoxDownload,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
