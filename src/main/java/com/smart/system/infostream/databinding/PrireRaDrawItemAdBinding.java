/*
 * Gives typed access to the draw item ad layout, whose root is an InfoFrameLayout holding
 * adViewContainer and the btnUiDebug button. bind finds those two by id and then stores the root
 * twice: once in the private rootView_ returned by getRoot, and once in the public rootView field.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

public final class PrireRaDrawItemAdBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView_;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final Button btnUiDebug;

  /**
   * Same object as rootView_, the root passed to bind, exposed publicly.
   */
  @NonNull
  public final InfoFrameLayout rootView;

  private PrireRaDrawItemAdBinding(@NonNull InfoFrameLayout rootView_,
      @NonNull RelativeLayout adViewContainer, @NonNull Button btnUiDebug,
      @NonNull InfoFrameLayout rootView) {
    this.rootView_ = rootView_;
    this.adViewContainer = adViewContainer;
    this.btnUiDebug = btnUiDebug;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaDrawItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDrawItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_draw_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDrawItemAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only adViewContainer and btnUiDebug are looked up. A missing one breaks out with id on it,
    // before the root cast is reached.
    missingId: {
      id = R.id.adViewContainer;
      RelativeLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnUiDebug;
      Button btnUiDebug = rootView.findViewById(id);
      if (btnUiDebug == null) {
        break missingId;
      }

      // Both root fields are set from this one view, so getRoot() and the public rootView always
      // return the same InfoFrameLayout. A root of another type throws ClassCastException here.
      InfoFrameLayout rootView_ = (InfoFrameLayout) rootView;

      return new PrireRaDrawItemAdBinding((InfoFrameLayout) rootView, adViewContainer,
          btnUiDebug, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
