/*
 * Binds the views of layout smart_info_news_pure_txt to typed fields. inflate builds the tree and
 * hands its root to bind, which looks up comBox and then tvTitle by id under that root and wraps
 * both with it in a new instance. bind also works alone on an already inflated tree, provided its
 * root is an InfoLinearLayout and both children exist; otherwise it throws.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;

public final class PrireRaNewsPureTxtBinding implements ViewBinding {
  /**
   * The bound tree's root, returned by getRoot; the two public views are descendants of it.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsPureTxtBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ComBoxViewStub comBox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsPureTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only lets the inflater build the root's layout
    // params. Attaching, when asked for, happens in the addView below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.smart_info_news_pure_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsPureTxtBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an InfoLinearLayout, even when both
      // children were found.
      return new PrireRaNewsPureTxtBinding((InfoLinearLayout) rootView, comBox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
