/*
 * Binds the hot-topic card: a FrameLayout root holding a RelativeLayout content area, two plain
 * views named line1 and line2, three TopicHotView entries and a LinearLayout named tvMoreHotWords.
 * Inflation creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * resolves all seven children by id in declaration order, and the first one absent aborts
 * construction with an exception naming it. Every public field is therefore non-null on any
 * binding that is actually returned.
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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TopicHotView;

/**
 * 热点专题卡片 ViewBinding
 */
public final class PrireRaRvItemTopicBinding implements ViewBinding {
    /**
     * The card root. Its concrete type is fixed by the cast in bind, so a layout with a different
     * root class cannot be bound.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout contentView;

    /**
     * Typed as plain View, so any view class carrying the line1 or line2 id satisfies the lookup.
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
     * Despite its name, this is looked up and stored as a LinearLayout, so the view with this id
     * must be one (or a subclass).
     */
    @NonNull
    public final LinearLayout tvMoreHotWords;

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
        // Produces a detached root; the caller decides where it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends only layout params here. With attachToParent true, the addView below
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
        String missingId;
        // Seven lookups run in sequence, each setting missingId before it searches. For example,
        // if topicHotView1 and topicHotView2 resolve but topicHotView3 does not, control jumps
        // past the constructor and the message ends with "topicHotView3"; tvMoreHotWords is never
        // looked up.
        missingId: {
            missingId = "contentView";
            RelativeLayout contentView = rootView.findViewById(R.id.contentView);
            if (contentView == null) {
                break missingId;
            }

            missingId = "line1";
            View line1 = rootView.findViewById(R.id.line1);
            if (line1 == null) {
                break missingId;
            }

            missingId = "line2";
            View line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                break missingId;
            }

            // The three TopicHotView ids are separate, so each entry is its own field rather than
            // a list; a layout with fewer than three fails binding.
            missingId = "topicHotView1";
            TopicHotView topicHotView1 = rootView.findViewById(R.id.topicHotView1);
            if (topicHotView1 == null) {
                break missingId;
            }

            missingId = "topicHotView2";
            TopicHotView topicHotView2 = rootView.findViewById(R.id.topicHotView2);
            if (topicHotView2 == null) {
                break missingId;
            }

            missingId = "topicHotView3";
            TopicHotView topicHotView3 = rootView.findViewById(R.id.topicHotView3);
            if (topicHotView3 == null) {
                break missingId;
            }

            missingId = "tvMoreHotWords";
            LinearLayout tvMoreHotWords = rootView.findViewById(R.id.tvMoreHotWords);
            if (tvMoreHotWords == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The FrameLayout cast then fails with
            // ClassCastException if the layout root is some other type.
            return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
                    topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
