/*
 * Wraps the smart_info_news_video_card layout, whose InfoLinearLayout root holds a single
 * HorizontalVideoCardView, in a typed binding. inflate creates the layout and calls bind. bind
 * either returns the binding or throws a NullPointerException naming R.id.cardView when that child
 * is absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.newscard.videocard.HorizontalVideoCardView;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;

public final class PrireRaNewsVideoCardBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final HorizontalVideoCardView cardView;

  @NonNull
  public final InfoLinearLayout rootView;

  private PrireRaNewsVideoCardBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull HorizontalVideoCardView cardView, @NonNull InfoLinearLayout rootView) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaNewsVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment, when asked for, happens through
    // parent.addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.smart_info_news_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsVideoCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cardView;
      HorizontalVideoCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is an InfoLinearLayout;
      // it is stored both behind getRoot and in rootView.
      InfoLinearLayout rootView_ = (InfoLinearLayout) rootView;

      return new PrireRaNewsVideoCardBinding((InfoLinearLayout) rootView, cardView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
