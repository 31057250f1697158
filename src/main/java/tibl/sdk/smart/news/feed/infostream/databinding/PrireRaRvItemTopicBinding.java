/*
 * Holds typed references to a feed item layout with a FrameLayout root containing a
 * RelativeLayout, two plain views, three TopicHotView instances and a LinearLayout. Both inflate
 * overloads create the tree and pass its root to bind. bind looks up the seven children by ID in a
 * fixed order. It either builds the binding or throws, naming the first ID that was not found.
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
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * line1 and line2 are typed as plain View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The three TopicHotView fields are separate IDs, each checked on its own. A layout with only
   * two of them fails on topicHotView3.
   */
  @NonNull
  public final TopicHotView topicHotView1;

  @NonNull
  public final TopicHotView topicHotView2;

  @NonNull
  public final TopicHotView topicHotView3;

  /**
   * Typed and looked up as a LinearLayout.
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
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here, because attachToRoot is forced to
    // false.
    View root = inflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root becomes the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first, so a failed lookup reports which view is missing.
    String id;
    // Any missing child breaks out of this block, skipping the return, and id still names that
    // child for the exception below.
    missingId: {
      id = "contentView";
      RelativeLayout contentView = rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = "line1";
      View line1 = rootView.findViewById(R$id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = "line2";
      View line2 = rootView.findViewById(R$id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = "topicHotView1";
      // findViewById is generic, so the result is cast to TopicHotView on assignment. A view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      TopicHotView topicHotView1 = rootView.findViewById(R$id.topicHotView1);
      if (topicHotView1 == null) {
        break missingId;
      }

      id = "topicHotView2";
      TopicHotView topicHotView2 = rootView.findViewById(R$id.topicHotView2);
      if (topicHotView2 == null) {
        break missingId;
      }

      id = "topicHotView3";
      TopicHotView topicHotView3 = rootView.findViewById(R$id.topicHotView3);
      if (topicHotView3 == null) {
        break missingId;
      }

      id = "tvMoreHotWords";
      LinearLayout tvMoreHotWords = rootView.findViewById(R$id.tvMoreHotWords);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    // For example, if line2 is missing, the message is "Missing required view with ID: line2", and
    // the three TopicHotView lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
