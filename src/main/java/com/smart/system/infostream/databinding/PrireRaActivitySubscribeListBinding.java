/*
 * Turns the subscribe list activity layout into a typed holder of its root and four child views.
 * Both inflate forms build the tree from the layout resource without attaching it, add it to the
 * parent only when asked, and then pass the root to bind. bind looks up each required child by id
 * in a fixed order. It either returns a binding that holds all of them or throws with the name of
 * the first id it could not find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivitySubscribeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout content;

  private PrireRaActivitySubscribeListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull TextView actionBarTitle,
      @NonNull ImageView btnBack, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarTitle = actionBarTitle;
    this.btnBack = btnBack;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivitySubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivitySubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated view and not the parent;
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.smart_info_activity_subscribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivitySubscribeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new PrireRaActivitySubscribeListBinding((LinearLayout) rootView, actionBar,
          actionBarTitle, btnBack, content);
    }
    // id still holds the id that failed, for example R.id.btnBack when actionBar and
    // actionBarTitle were found, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
