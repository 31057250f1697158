/*
 * Gives typed access to the views of the full-screen video layout, so callers do not look up IDs
 * themselves. Both inflate methods end in bind, and a caller may also pass an already inflated
 * tree straight to bind. bind looks up twelve IDs in a fixed order and builds an instance only
 * when all of them are found. Every field is final and set once, so an instance always holds a
 * complete set of views.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaActivityFullscreenVideoBinding implements ViewBinding {
    /**
     * The top view of the tree given to bind. It stays private and is reached through getRoot.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSlowPlay;

    /**
     * This is the child found by the rootView ID, not the top view. findViewById also checks the
     * view it is called on, so this is the same object as root when the top view itself has that
     * ID.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CardView vgBottomAd;

    @NonNull
    public final LinearLayout vgHoriScreen;

    @NonNull
    public final CardView vgTopAd;

    @NonNull
    public final FrameLayout vgVideo;

    @NonNull
    public final LinearLayout vgVideoPlayer;

    @NonNull
    public final SmartVideoView videoPlayer;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind passes only
     * views it has found.
     */
    private PrireRaActivityFullscreenVideoBinding(@NonNull FrameLayout root,
        @NonNull ImageView ivBack, @NonNull ImageView ivSlowPlay, @NonNull FrameLayout rootView,
        @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull TextView tvTitle,
        @NonNull CardView vgBottomAd, @NonNull LinearLayout vgHoriScreen,
        @NonNull CardView vgTopAd, @NonNull FrameLayout vgVideo,
        @NonNull LinearLayout vgVideoPlayer, @NonNull SmartVideoView videoPlayer) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSlowPlay = ivSlowPlay;
        this.rootView = rootView;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.tvTitle = tvTitle;
        this.vgBottomAd = vgBottomAd;
        this.vgHoriScreen = vgHoriScreen;
        this.vgTopAd = vgTopAd;
        this.vgVideo = vgVideo;
        this.vgVideoPlayer = vgVideoPlayer;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the top view gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that match it. Attach is
        // always false so that inflate returns the new view rather than the parent, which keeps
        // bind working on the right tree.
        View root = inflater.inflate(R$layout.smart_info_activity_fullscreen_video, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is cast to the declared local type. A view with the right ID but the
     * wrong class throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static PrireRaActivityFullscreenVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        String missingId;
        // missingId is set before each lookup, so a break reports only the first view that is
        // absent. If both ivBack and tvTitle are missing, only ivBack is named.
        missingId: {
            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R$id.ivBack);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivSlowPlay";
            ImageView ivSlowPlay = rootView.findViewById(R$id.ivSlowPlay);
            if (ivSlowPlay == null) {
                break missingId;
            }

            missingId = "rootView";
            FrameLayout rootView_ = rootView.findViewById(R$id.rootView);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "spaceBottom";
            Space spaceBottom = rootView.findViewById(R$id.spaceBottom);
            if (spaceBottom == null) {
                break missingId;
            }

            missingId = "spaceTop";
            Space spaceTop = rootView.findViewById(R$id.spaceTop);
            if (spaceTop == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R$id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "vgBottomAd";
            CardView vgBottomAd = rootView.findViewById(R$id.vgBottomAd);
            if (vgBottomAd == null) {
                break missingId;
            }

            missingId = "vgHoriScreen";
            LinearLayout vgHoriScreen = rootView.findViewById(R$id.vgHoriScreen);
            if (vgHoriScreen == null) {
                break missingId;
            }

            missingId = "vgTopAd";
            CardView vgTopAd = rootView.findViewById(R$id.vgTopAd);
            if (vgTopAd == null) {
                break missingId;
            }

            missingId = "vgVideo";
            FrameLayout vgVideo = rootView.findViewById(R$id.vgVideo);
            if (vgVideo == null) {
                break missingId;
            }

            missingId = "vgVideoPlayer";
            LinearLayout vgVideoPlayer = rootView.findViewById(R$id.vgVideoPlayer);
            if (vgVideoPlayer == null) {
                break missingId;
            }

            missingId = "videoPlayer";
            SmartVideoView videoPlayer = rootView.findViewById(R$id.videoPlayer);
            if (videoPlayer == null) {
                break missingId;
            }

            // The top view is cast to FrameLayout only after every child has been found.
            return new PrireRaActivityFullscreenVideoBinding((FrameLayout) rootView, ivBack,
                ivSlowPlay, rootView_, spaceBottom, spaceTop, tvTitle, vgBottomAd, vgHoriScreen,
                vgTopAd, vgVideo, vgVideoPlayer, videoPlayer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
