/*
 * Gives typed references to the views of the smart_info_rv_item_video layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind, and callers can
 * also pass bind a view they already hold. bind looks up six required children by ID and passes
 * them, with the cast root, to the private constructor. A layout that lacks any of those IDs
 * therefore fails when the binding is created, not when a field is first used. The object holds
 * only final references and keeps no other state.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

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

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.VideoBottomAdFrameLayout;

public final class PrireRaRvItemVideoBinding implements ViewBinding {
    @NonNull
    public final ComBoxView comBox;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final FrameLayout flTitle;

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SmartVideoView videoPlayer;

    @NonNull
    public final VideoBottomAdFrameLayout vpBottomAd;

    private PrireRaRvItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
            @NonNull ComBoxDownload comBoxDownload, @NonNull FrameLayout flTitle,
            @NonNull TextView tvTitle, @NonNull SmartVideoView videoPlayer,
            @NonNull VideoBottomAdFrameLayout vpBottomAd) {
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
        // With a null parent the tree is built detached, and its root gets no layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent is still passed so the root's
        // layout params are generated for it, and attaching happens below. With attachToParent
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemVideoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.comBox;
            missingId = "comBox";
            // findViewById searches rootView and all its descendants, so a child nested at any
            // depth is found.
            ComBoxView comBox = rootView.findViewById(id);
            if (comBox == null) {
                break missingId;
            }

            id = R$id.comBoxDownload;
            missingId = "comBoxDownload";
            ComBoxDownload comBoxDownload = rootView.findViewById(id);
            if (comBoxDownload == null) {
                break missingId;
            }

            id = R$id.flTitle;
            missingId = "flTitle";
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R$id.tvTitle;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R$id.videoPlayer;
            missingId = "videoPlayer";
            SmartVideoView videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R$id.vpBottomAd;
            missingId = "vpBottomAd";
            VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(id);
            if (vpBottomAd == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The cast throws
            // ClassCastException if the given root is not a LinearLayout.
            return new PrireRaRvItemVideoBinding((LinearLayout) rootView, comBox, comBoxDownload,
                flTitle, tvTitle, videoPlayer, vpBottomAd);
        }
        // Reached only through a break, so missingId names the lookup that failed. For example, if
        // comBox is found but comBoxDownload is not, the message ends in "comBoxDownload" and the
        // last four lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
