/*
 * Binds the smart_info_rv_item_topic layout, whose FrameLayout root holds a RelativeLayout content
 * area, three TopicHotView items, two plain views named line1 and line2, and a LinearLayout with
 * id tvMoreHotWords. inflate produces the tree and passes its root to bind, and bind can also wrap
 * a root inflated elsewhere. All seven children must be present; bind checks them in field order
 * and throws for the first one not found.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  /**
   * The root given to bind, typed FrameLayout because bind casts it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * line1 and line2 are plain View fields, so only View methods are available on them without a
   * cast.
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
   * Typed LinearLayout, not TextView, in both the field and the lookup in bind.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; attaching is then done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    String missingId;
    // If topicHotView2 is absent, the three lookups after it are skipped and the message ends in
    // topicHotView2.
    missingId: {
      missingId = "contentView";
      RelativeLayout contentView = rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R$id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R$id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "topicHotView1";
      TopicHotView topicHotView1 = rootView.findViewById(R$id.topicHotView1);
      if (topicHotView1 == null) {
        break missingId;
      }

      missingId = "topicHotView2";
      TopicHotView topicHotView2 = rootView.findViewById(R$id.topicHotView2);
      if (topicHotView2 == null) {
        break missingId;
      }

      missingId = "topicHotView3";
      TopicHotView topicHotView3 = rootView.findViewById(R$id.topicHotView3);
      if (topicHotView3 == null) {
        break missingId;
      }

      missingId = "tvMoreHotWords";
      LinearLayout tvMoreHotWords = rootView.findViewById(R$id.tvMoreHotWords);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
