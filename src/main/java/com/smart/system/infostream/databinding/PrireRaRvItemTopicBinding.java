/*
 * Binds the smart_info_rv_item_topic card, whose FrameLayout root holds a RelativeLayout content
 * area, two plain separator views, three TopicHotView entries and a clickable-looking LinearLayout
 * for more items. inflate creates the card and sends it to bind. bind resolves the seven children
 * in order and stops at the first absent one with a NullPointerException naming it. The three
 * TopicHotView fields are separate, so callers fill each entry through its own field.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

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
    // The parent informs the root's layout params only. When attachToParent is true, the card is
    // added separately, so parent must then be non-null.
    View root = inflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Lookup order is contentView, line1, line2, topicHotView1, topicHotView2, topicHotView3,
    // tvMoreHotWords. For example, a layout lacking topicHotView2 fails on the fifth lookup, and
    // the message names R.id.topicHotView2.
    missingId: {
      id = R.id.contentView;
      RelativeLayout contentView = (RelativeLayout) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast is applied to the separator lines, so any view type under these ids is accepted.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.topicHotView1;
      TopicHotView topicHotView1 = (TopicHotView) rootView.findViewById(id);
      if (topicHotView1 == null) {
        break missingId;
      }

      id = R.id.topicHotView2;
      TopicHotView topicHotView2 = (TopicHotView) rootView.findViewById(id);
      if (topicHotView2 == null) {
        break missingId;
      }

      id = R.id.topicHotView3;
      TopicHotView topicHotView3 = (TopicHotView) rootView.findViewById(id);
      if (topicHotView3 == null) {
        break missingId;
      }

      id = R.id.tvMoreHotWords;
      LinearLayout tvMoreHotWords = (LinearLayout) rootView.findViewById(id);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // Unlike the other rows, which are LinearLayouts, this card's root is cast to FrameLayout. A
      // layout with a different top element throws ClassCastException here.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
