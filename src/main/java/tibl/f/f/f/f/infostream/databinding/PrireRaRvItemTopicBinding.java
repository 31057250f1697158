/*
 * Binds the topic card item: a RelativeLayout content area, three TopicHotView entries, two plain
 * View separators and a LinearLayout, all under a FrameLayout root. inflate builds the layout
 * unattached, adds it to the parent on request, then calls bind. bind checks the seven IDs in a
 * fixed order and throws naming the first one that is absent.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.TopicHotView;

public final class PrireRaRvItemTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * This is typed as a plain View because bind does not cast it, so a view of any class with the
   * ID line1 is accepted.
   */
  @NonNull
  public final View line1;

  /**
   * Like line1, this is uncast, so any view class with the ID line2 fits.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TopicHotView topicHotView1;

  @NonNull
  public final TopicHotView topicHotView2;

  @NonNull
  public final TopicHotView topicHotView3;

  /**
   * This is held as a LinearLayout, and bind casts it as such, so the view with this ID must be
   * one.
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
    // The result is unattached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is manual below, so bind always
    // receives the inflated view.
    View root = inflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first so the exception can name the missing view.
    String missingId;
    // A null lookup breaks to the throw before later IDs are checked. For example, if
    // topicHotView2 and topicHotView3 are both absent, only "topicHotView2" is reported.
    missingId: {
      missingId = "contentView";
      RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      missingId = "line1";
      // No cast here, so a view of any type satisfies this lookup.
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "line2";
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      missingId = "topicHotView1";
      TopicHotView topicHotView1 = (TopicHotView) rootView.findViewById(R.id.topicHotView1);
      if (topicHotView1 == null) {
        break missingId;
      }

      missingId = "topicHotView2";
      TopicHotView topicHotView2 = (TopicHotView) rootView.findViewById(R.id.topicHotView2);
      if (topicHotView2 == null) {
        break missingId;
      }

      missingId = "topicHotView3";
      TopicHotView topicHotView3 = (TopicHotView) rootView.findViewById(R.id.topicHotView3);
      if (topicHotView3 == null) {
        break missingId;
      }

      missingId = "tvMoreHotWords";
      LinearLayout tvMoreHotWords = (LinearLayout) rootView.findViewById(R.id.tvMoreHotWords);
      if (tvMoreHotWords == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new PrireRaRvItemTopicBinding((FrameLayout) rootView, contentView, line1, line2,
          topicHotView1, topicHotView2, topicHotView3, tvMoreHotWords);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
