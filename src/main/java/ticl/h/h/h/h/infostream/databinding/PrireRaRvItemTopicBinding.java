/*
 * Binds a topic item made of a content area, two plain views line1 and line2, three TopicHotView
 * entries and a container held as tvMoreHotWords. Its root is a FrameLayout, unlike the
 * LinearLayout roots of the other item bindings in this package. inflate builds the tree and hands
 * its root to bind. bind resolves the seven children in a fixed order and throws on the first one
 * it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot exposes it with that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID.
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
   * Typed as LinearLayout, so callers use it as a container rather than as a TextView.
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
    // No parent: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true the addView below
    // attaches it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R$layout.smart_info_rv_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the exception names the first missing one.
    String missingName;
    // Seven lookups run in declaration order; the first null one exits to the throw with
    // missingName naming that view, e.g. a layout lacking topicHotView3 reports topicHotView3 even
    // if tvMoreHotWords is also absent.
    missingId: {
      missingName = "contentView";
      RelativeLayout contentView = rootView.findViewById(R$id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingName = "line1";
      View line1 = rootView.findViewById(R$id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingName = "line2";
      View line2 = rootView.findViewById(R$id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingName = "topicHotView1";
      TopicHotView topicHotView1 = rootView.findViewById(R$id.topicHotView1);
      if (topicHotView1 == null) {
        break missingId;
      }

      missingName = "topicHotView2";
      TopicHotView topicHotView2 = rootView.findViewById(R$id.topicHotView2);
      if (topicHotView2 == null) {
        break missingId;
      }

      missingName = "topicHotView3";
      TopicHotView topicHotView3 = rootView.findViewById(R$id.topicHotView3);
      if (topicHotView3 == null) {
        break missingId;
      }

      missingName = "tvMoreHotWords";
      LinearLayout tvMoreHotWords = rootView.findViewById(R$id.tvMoreHotWords);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a root of another type throws ClassCastException here.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
