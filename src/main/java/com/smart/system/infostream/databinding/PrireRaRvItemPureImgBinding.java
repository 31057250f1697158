/*
 * Gives typed access to the smart_info_rv_item_pure_img row, a LinearLayout holding a rounded
 * thumbnail and the two ComBox views. The inflate overloads create the row, optionally add it to a
 * parent, and hand it to bind. bind checks that comBox, comBoxDownload and ivThumb all exist under
 * the root, in that order, before building the binding. The first one missing aborts with a
 * NullPointerException carrying its resource name.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.videoplayer.widget.RoundImageView;

public final class PrireRaRvItemPureImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  private PrireRaRvItemPureImgBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params while
    // keeping control of when the row is added. A null parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // id always names the most recent lookup. For example, if comBox and comBoxDownload resolve
    // but ivThumb does not, the break leaves id at R.id.ivThumb for the message below.
    missingId: {
      id = R.id.comBox;
      ComBoxView comBox = (ComBoxView) rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The three children were already
      // checked as non-null above.
      return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
