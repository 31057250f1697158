/*
 * Holds the views of the video card list footer: a content row, a refresh indicator and a message
 * text inside a frame root. Callers either inflate the footer layout, optionally adding it to a
 * parent, or bind an already-inflated root; both routes end in bind, which looks the three views
 * up and fails if any is absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.newscard.videocard.VideoCardRefreshView;

public final class PrireRaVideoCardItemFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final VideoCardRefreshView indicator;

  @NonNull
  public final TextView tvMessage;

  private PrireRaVideoCardItemFooterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull VideoCardRefreshView indicator,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.content = content;
    this.indicator = indicator;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoCardItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoCardItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout
    // parameters; when attachToParent is true the root is added explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.smart_info_video_card_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoCardItemFooterBinding bind(@NonNull View rootView) {
    // The labelled block exits early on the first null lookup, leaving id at that view's ID so the
    // thrown message names it; lookups run content, indicator, tvMessage.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      VideoCardRefreshView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PrireRaVideoCardItemFooterBinding((FrameLayout) rootView, content, indicator,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
