/*
 * Binds the small smart_info_collect_guide layout, whose LinearLayout root doubles as one of its
 * exposed views. The inflate overloads create the root detached, optionally add it to a parent,
 * then call bind. bind needs only one lookup, for the close image, and throws naming that id when
 * it is absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaCollectGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectGudieClose;

  @NonNull
  public final LinearLayout vgFavTips;

  private PrireRaCollectGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectGudieClose, @NonNull LinearLayout vgFavTips) {
    this.rootView = rootView;
    this.collectGudieClose = collectGudieClose;
    this.vgFavTips = vgFavTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCollectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCollectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_collect_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCollectGuideBinding bind(@NonNull View rootView) {
    int id;
    // collectGudieClose is the only lookup, so the error path below can only ever report that id.
    missingId: {
      id = R.id.collectGudieClose;
      ImageView collectGudieClose = rootView.findViewById(id);
      if (collectGudieClose == null) {
        break missingId;
      }

      // vgFavTips is not searched for: it is the root itself, so vgFavTips and getRoot() return
      // the same object, and a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout vgFavTips = (LinearLayout) rootView;

      return new PrireRaCollectGuideBinding((LinearLayout) rootView, collectGudieClose, vgFavTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
