/*
 * Binds a topic item layout, three TopicHotView entries with two plain views between them inside a
 * content container, to typed fields. inflate creates the layout and passes its root to bind, and
 * bind can also be called on an existing view. bind looks up seven required children by id and
 * either builds the holder or throws an exception naming the first missing child. The root is a
 * FrameLayout, unlike the LinearLayout roots used by the item bindings in this package.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout contentView;

    /**
     * Typed only as View, so only the base View API is available without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TopicHotView topicHotView1;

    @NonNull
    public final TopicHotView topicHotView2;

    @NonNull
    public final TopicHotView topicHotView3;

    /**
     * Declared as a LinearLayout, not a TextView, so callers get container methods only and no
     * text setters.
     */
    @NonNull
    public final LinearLayout tvMoreHotWords;

    /**
     * Private, so a binding exists only once all seven lookups have succeeded.
     */
    private PrireRaRvItemTopicBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout contentView, @NonNull View line1, @NonNull View line2,
            @NonNull TopicHotView topicHotView1, @NonNull TopicHotView topicHotView2,
            @NonNull TopicHotView topicHotView3, @NonNull LinearLayout tvMoreHotWords) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.line1 = line1;
        this.line2 = line2;
        this.topicHotView1 = topicHotView1;
        this.topicHotView2 = topicHotView2;
        this.topicHotView3 = topicHotView3;
        this.tvMoreHotWords = tvMoreHotWords;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params. Attach is false so inflate returns
        // this layout's root for bind.
        View root = inflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
        // When true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // The name is recorded before each lookup, in the order contentView, line1, line2,
        // topicHotView1 to topicHotView3, tvMoreHotWords. For example, if the first four resolve
        // but topicHotView2 does not, the message reads "Missing required view with ID:
        // topicHotView2". Later views are not checked once one fails.
        missing: {
            missingId = "contentView";
            RelativeLayout contentView = rootView.findViewById(R$id.contentView);
            if (contentView == null) {
                break missing;
            }

            missingId = "line1";
            View line1 = rootView.findViewById(R$id.line1);
            if (line1 == null) {
                break missing;
            }

            missingId = "line2";
            View line2 = rootView.findViewById(R$id.line2);
            if (line2 == null) {
                break missing;
            }

            missingId = "topicHotView1";
            TopicHotView topicHotView1 = rootView.findViewById(R$id.topicHotView1);
            if (topicHotView1 == null) {
                break missing;
            }

            missingId = "topicHotView2";
            TopicHotView topicHotView2 = rootView.findViewById(R$id.topicHotView2);
            if (topicHotView2 == null) {
                break missing;
            }

            missingId = "topicHotView3";
            TopicHotView topicHotView3 = rootView.findViewById(R$id.topicHotView3);
            if (topicHotView3 == null) {
                break missing;
            }

            missingId = "tvMoreHotWords";
            LinearLayout tvMoreHotWords = rootView.findViewById(R$id.tvMoreHotWords);
            if (tvMoreHotWords == null) {
                break missing;
            }

            // The bound view must be a FrameLayout, or this cast throws ClassCastException.
            return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
                    topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
        }
        // Only reachable through a break, so a partly filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
