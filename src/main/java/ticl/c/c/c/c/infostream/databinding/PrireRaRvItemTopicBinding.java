/*
 * Binds the topic list item: a FrameLayout root holding a RelativeLayout content area, two plain
 * Views named line1 and line2, three TopicHotView entries and a LinearLayout named tvMoreHotWords.
 * inflate creates the tree from R$layout.smart_info_rv_item_topic and passes it to bind. bind
 * resolves all seven children in field order, then either builds the binding or throws for the
 * first one absent. Callers reach the children through the final fields and the top view through
 * getRoot.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * Typed as plain View, so bind takes it without a cast and accepts any view class under this ID.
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
   * Held as a LinearLayout, so the layout must declare a LinearLayout or a subclass under this ID,
   * or the cast in bind throws ClassCastException.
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
    // Passing false means the inflater never attaches. Attachment happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
    missingId: {
      id = "contentView";
      RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = "line1";
      // line1 and line2 need no cast because their fields are typed View, so only their presence
      // is checked.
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
      TopicHotView topicHotView1 = (TopicHotView) rootView.findViewById(R$id.topicHotView1);
      if (topicHotView1 == null) {
        break missingId;
      }

      id = "topicHotView2";
      TopicHotView topicHotView2 = (TopicHotView) rootView.findViewById(R$id.topicHotView2);
      if (topicHotView2 == null) {
        break missingId;
      }

      id = "topicHotView3";
      TopicHotView topicHotView3 = (TopicHotView) rootView.findViewById(R$id.topicHotView3);
      if (topicHotView3 == null) {
        break missingId;
      }

      id = "tvMoreHotWords";
      LinearLayout tvMoreHotWords = (LinearLayout) rootView.findViewById(R$id.tvMoreHotWords);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // Casting to FrameLayout means a top view of any other type throws ClassCastException here,
      // even when every child is present.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    // For example, if contentView and line1 are found but line2 is missing, the message ends in
    // line2 and the three TopicHotView lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
