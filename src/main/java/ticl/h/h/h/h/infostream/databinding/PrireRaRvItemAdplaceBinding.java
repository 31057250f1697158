/*
 * Binds a FrameLayout-rooted item layout that exposes an ad view container and a second
 * FrameLayout with the ID rootView. Because that ID takes the usual root field name, the actual
 * layout root is kept in a private field named root and returned by getRoot, while the public
 * rootView field holds the looked-up view.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.host.sdk.feed.core.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout rootView;

  private PrireRaRvItemAdplaceBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout rootView) {
    this.root = root;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      FrameLayout adViewContainer = rootView.findViewById(R.id.adViewContainer);
      if (adViewContainer == null) {
        missingId = "adViewContainer";
        break missingId;
      }

      // findViewById also checks the view it is called on, so this resolves to the root itself if
      // the root carries that ID; the trailing underscore keeps the local from clashing with the
      // parameter.
      FrameLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
