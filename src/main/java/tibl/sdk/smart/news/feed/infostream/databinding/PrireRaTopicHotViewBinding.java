/*
 * Binds the smart_info_topic_hot_view layout by adding its views directly into a parent supplied
 * by the caller. inflate then runs bind on that parent, so the parent, not a view from the layout,
 * becomes the binding's root. bind requires five children and checks all of them before
 * constructing the object. Unlike a detached inflate, a parent is always needed here.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
    @NonNull
    public final RoundImageView ivThumb;

    /**
     * Typed as a plain View because the root is whatever container was passed to inflate or bind,
     * not a specific layout type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView tvLabel;

    @NonNull
    public final ImageView tvRank;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTitle;

    private PrireRaTopicHotViewBinding(@NonNull View rootView, @NonNull RoundImageView ivThumb,
            @NonNull ImageView tvLabel, @NonNull ImageView tvRank, @NonNull TextView tvScore,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvLabel = tvLabel;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaTopicHotViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This runtime check exists because the @NonNull annotation is not enforced. A null parent
        // fails here with the message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's content to parent. Its return value is
        // ignored because parent itself is bound next. Calling this twice on one parent adds a
        // second set of children.
        inflater.inflate(R$layout.smart_info_topic_hot_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.ivThumb;
            missingId = "ivThumb";
            RoundImageView ivThumb = rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R$id.tvLabel;
            missingId = "tvLabel";
            ImageView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R$id.tvRank;
            missingId = "tvRank";
            ImageView tvRank = rootView.findViewById(id);
            if (tvRank == null) {
                break missingId;
            }

            id = R$id.tvScore;
            missingId = "tvScore";
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R$id.tvTitle;
            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // No cast is made, since any View type is accepted as root.
            return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore,
                tvTitle);
        }
        // For example, if ivThumb and tvLabel are found but tvRank is not, the message ends in
        // "tvRank" and the tvScore and tvTitle lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
