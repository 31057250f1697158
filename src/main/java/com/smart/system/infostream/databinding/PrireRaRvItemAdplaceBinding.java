/*
 * Binds an ad-slot list item whose FrameLayout root contains one FrameLayout container. inflate
 * inflates detached, optionally attaches to the parent, and then calls bind. bind looks up the
 * container and throws with its resource name if it is missing.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.infostream.R;

public final class PrireRaRvItemAdplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Same object as rootView_. The public name points at the root view, so the private copy takes
   * the trailing underscore.
   */
  @NonNull
  public final FrameLayout rootView;

  private PrireRaRvItemAdplaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull FrameLayout rootView2) {
    this.rootView_ = rootView;
    this.adViewContainer = adViewContainer;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.smart_info_rv_item_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemAdplaceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in 'id'.
    int id;
    missingId: {
      // The container is the only lookup here, so any failure message names this id.
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // This is the root cast a second time. Passed as rootView2, it fills the public rootView
      // field, so getRoot() and binding.rootView return the same FrameLayout.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new PrireRaRvItemAdplaceBinding((FrameLayout) rootView, adViewContainer, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
