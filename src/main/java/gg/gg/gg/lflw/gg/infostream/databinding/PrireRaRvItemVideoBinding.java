/*
 * Binds the video feed item: a LinearLayout root, the two box views, a FrameLayout plus a TextView
 * for the title area, a SmartVideoView player and a VideoBottomAdFrameLayout. Inflation creates
 * the layout, optionally adds it to a parent, and hands the root to bind. bind finds the six
 * children by id, in field order, and constructs the binding only when all are present. Otherwise
 * it throws with the first id that returned null, so a returned binding never holds a null view.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;

/**
 * 视频 ViewBinding
 */
public final class PrireRaRvItemVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    /**
     * flTitle and tvTitle are each searched from the root by their own id, so both must exist
     * somewhere under the root.
     */
    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The player view is resolved like any other child. A layout without the videoPlayer id cannot
     * be bound at all.
     */
    @NonNull
    public final SmartVideoView videoPlayer;

    @NonNull
    public final VideoBottomAdFrameLayout vpBottomAd;

    private PrireRaRvItemVideoBinding(@NonNull LinearLayout rootView,
            @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
            @NonNull FrameLayout flTitle, @NonNull TextView tvTitle,
            @NonNull SmartVideoView videoPlayer, @NonNull VideoBottomAdFrameLayout vpBottomAd) {
        this.rootView = rootView;
        this.comBox = comBox;
        this.comBoxDownload = comBoxDownload;
        this.flTitle = flTitle;
        this.tvTitle = tvTitle;
        this.videoPlayer = videoPlayer;
        this.vpBottomAd = vpBottomAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, giving a detached root with no layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false, so parent only shapes layout params. Adding to the parent is
        // done by addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.smart_info_rv_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
        String missingId;
        // Six lookups run in a fixed order, each naming itself in missingId first. For example,
        // with comBox, comBoxDownload, flTitle and tvTitle found but videoPlayer absent, the block
        // exits and the message reads "Missing required view with ID: videoPlayer"; vpBottomAd is
        // never searched.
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

            missingId = "flTitle";
            FrameLayout flTitle = rootView.findViewById(R.id.flTitle);
            if (flTitle == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "videoPlayer";
            SmartVideoView videoPlayer = rootView.findViewById(R.id.videoPlayer);
            if (videoPlayer == null) {
                break missingId;
            }

            // This is the last lookup, so its name is reported only when every earlier view was
            // found.
            missingId = "vpBottomAd";
            VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R.id.vpBottomAd);
            if (vpBottomAd == null) {
                break missingId;
            }

            // Reached only after all six views resolve. The root must still be a LinearLayout, or
            // this cast throws ClassCastException.
            return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
                    flTitle, tvTitle, videoPlayer, vpBottomAd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
