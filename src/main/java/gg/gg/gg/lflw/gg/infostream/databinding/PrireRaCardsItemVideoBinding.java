/*
 * Wraps the views of the smart_info_cards_item_video layout so callers reach them through typed
 * final fields instead of repeated findViewById calls. Both inflate overloads create the layout
 * and pass its root to bind. bind resolves every required child and only then builds the instance
 * through the private constructor. bind can also be called directly on a hierarchy that was
 * inflated some other way, as long as its root is a LinearLayout containing all nine ids.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaCardsItemVideoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, typed as LinearLayout because bind casts the view it is given
     * to that type before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardItemVideoBackgroundLayout;

    @NonNull
    public final SmartVideoView cardsItemVideoplayer;

    @NonNull
    public final TextView cardsVideoAppName;

    @NonNull
    public final RelativeLayout cardsVideoBottomLayout;

    @NonNull
    public final DownloadLayout cardsVideoDownloadLayout;

    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VideoBottomAdFrameLayout vpBottomAd;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found and is non-null.
     */
    private PrireRaCardsItemVideoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cardItemVideoBackgroundLayout,
            @NonNull SmartVideoView cardsItemVideoplayer, @NonNull TextView cardsVideoAppName,
            @NonNull RelativeLayout cardsVideoBottomLayout,
            @NonNull DownloadLayout cardsVideoDownloadLayout, @NonNull ComBoxView comBox,
            @NonNull FrameLayout flTitle, @NonNull TextView tvTitle,
            @NonNull VideoBottomAdFrameLayout vpBottomAd) {
        this.rootView = rootView;
        this.cardItemVideoBackgroundLayout = cardItemVideoBackgroundLayout;
        this.cardsItemVideoplayer = cardsItemVideoplayer;
        this.cardsVideoAppName = cardsVideoAppName;
        this.cardsVideoBottomLayout = cardsVideoBottomLayout;
        this.cardsVideoDownloadLayout = cardsVideoDownloadLayout;
        this.comBox = comBox;
        this.flTitle = flTitle;
        this.tvTitle = tvTitle;
        this.vpBottomAd = vpBottomAd;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to LinearLayout through a covariant override,
     * so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment: the root gets no layout params from
        // a parent and is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardsItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater uses parent only to build layout params; passing
        // true would make inflate return the parent instead of the layout root, and bind would
        // then receive the wrong view.
        View root = inflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardsItemVideoBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by field name.
        int id;
        String missingId;
        // Labeled block: each failed lookup breaks out to the throw below, while full success
        // returns from inside the block, so the throw is reached only after missingId has been
        // set.
        missingId: {
            id = R.id.card_item_video_background_layout;
            LinearLayout cardItemVideoBackgroundLayout = rootView.findViewById(id);
            if (cardItemVideoBackgroundLayout == null) {
                missingId = "cardItemVideoBackgroundLayout";
                break missingId;
            }

            id = R.id.cards_item_videoplayer;
            SmartVideoView cardsItemVideoplayer = rootView.findViewById(id);
            if (cardsItemVideoplayer == null) {
                missingId = "cardsItemVideoplayer";
                break missingId;
            }

            id = R.id.cards_video_app_name;
            TextView cardsVideoAppName = rootView.findViewById(id);
            if (cardsVideoAppName == null) {
                missingId = "cardsVideoAppName";
                break missingId;
            }

            id = R.id.cards_video_bottom_layout;
            RelativeLayout cardsVideoBottomLayout = rootView.findViewById(id);
            if (cardsVideoBottomLayout == null) {
                missingId = "cardsVideoBottomLayout";
                break missingId;
            }

            id = R.id.cards_video_download_layout;
            DownloadLayout cardsVideoDownloadLayout = rootView.findViewById(id);
            if (cardsVideoDownloadLayout == null) {
                missingId = "cardsVideoDownloadLayout";
                break missingId;
            }

            id = R.id.comBox;
            ComBoxView comBox = rootView.findViewById(id);
            if (comBox == null) {
                missingId = "comBox";
                break missingId;
            }

            id = R.id.flTitle;
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                missingId = "flTitle";
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            id = R.id.vpBottomAd;
            VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
            if (vpBottomAd == null) {
                missingId = "vpBottomAd";
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of any other type throws
            // ClassCastException here, after all nine lookups have already succeeded.
            return new PrireRaCardsItemVideoBinding((LinearLayout) rootView,
                    cardItemVideoBackgroundLayout, cardsItemVideoplayer, cardsVideoAppName,
                    cardsVideoBottomLayout, cardsVideoDownloadLayout, comBox, flTitle,
                    tvTitle, vpBottomAd);
        }
        // For example, if only vpBottomAd is absent, the eight earlier views are found and then
        // discarded, and the message ends in vpBottomAd; the text names the Java field, not the
        // resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
