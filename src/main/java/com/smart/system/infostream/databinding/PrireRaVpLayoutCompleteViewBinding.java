/*
 * Inflates smart_info_vp_layout_complete_view, whose root is a FrameLayout, and exposes that root
 * plus two image views. The one-argument inflate builds a detached view. The three-argument form
 * resolves layout params against the parent but adds the view only when asked. Both finish in
 * bind, which checks each required child by ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaVpLayoutCompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout completeContainer;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView stopFullscreen;

  private PrireRaVpLayoutCompleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout completeContainer, @NonNull ImageView ivReplay,
      @NonNull ImageView stopFullscreen) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.ivReplay = ivReplay;
    this.stopFullscreen = stopFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVpLayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVpLayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching optional. If attachToParent is
    // true, the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_vp_layout_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVpLayoutCompleteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // completeContainer is the root itself, so it and getRoot return the same FrameLayout. A
      // root of another type fails here with a ClassCastException, before any ID lookup.
      FrameLayout completeContainer = (FrameLayout) rootView;

      id = R.id.iv_replay;
      ImageView ivReplay = rootView.findViewById(id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.stop_fullscreen;
      ImageView stopFullscreen = rootView.findViewById(id);
      if (stopFullscreen == null) {
        break missingId;
      }

      return new PrireRaVpLayoutCompleteViewBinding((FrameLayout) rootView, completeContainer,
          ivReplay, stopFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
