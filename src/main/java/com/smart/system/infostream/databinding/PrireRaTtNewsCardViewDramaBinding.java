/*
 * Binds the smart_info_tt_news_card_view_drama layout, whose views are inflated directly into a
 * required parent that then acts as the root. bind looks up btnChasingDrama, errorPage and
 * ttNewsCardCntr in that order and throws a NullPointerException naming the first one it cannot
 * find; with all three found it returns a binding that keeps the parent and those views.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaTtNewsCardViewDramaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnChasingDrama;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final FrameLayout ttNewsCardCntr;

  private PrireRaTtNewsCardViewDramaBinding(@NonNull View rootView,
      @NonNull TextView btnChasingDrama, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull FrameLayout ttNewsCardCntr) {
    this.rootView = rootView;
    this.btnChasingDrama = btnChasingDrama;
    this.errorPage = errorPage;
    this.ttNewsCardCntr = ttNewsCardCntr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_tt_news_card_view_drama, parent);
    // bind receives parent rather than a new root, because inflating with a parent attaches the
    // content under it.
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnChasingDrama;
      TextView btnChasingDrama = rootView.findViewById(id);
      if (btnChasingDrama == null) {
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.ttNewsCardCntr;
      FrameLayout ttNewsCardCntr = rootView.findViewById(id);
      if (ttNewsCardCntr == null) {
        break missingId;
      }

      // No cast is applied: the root is stored as a plain View, so any parent type works.
      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
