/*
 * Binds the eight named children of a list item that has a thumbnail frame, a title, a
 * play-duration text and the two ComBox widgets. inflate builds the view tree and passes its root
 * to bind, which looks up each child in a fixed order and constructs the binding from the views it
 * found. Two LinearLayouts are kept: the outermost root, private and returned by getRoot, and a
 * separate public one found by the ID rootView.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  /**
   * Outermost view that was passed to bind; not the same field as the public rootView, which is a
   * child looked up by ID.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Found by the ID rootView, so it is the same object as getRoot only if the root itself carries
   * that ID, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundFrameLayout vgThumb;

  @NonNull
  public final LinearLayout vgThumbAdLogo;

  private PrireRaRvItemLeftImgRightTxtBinding(@NonNull LinearLayout rootLayout,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull ImageView ivThumb, @NonNull LinearLayout rootView, @NonNull TextView tvPlayDur,
      @NonNull TextView tvTitle, @NonNull RoundFrameLayout vgThumb,
      @NonNull LinearLayout vgThumbAdLogo) {
    this.rootLayout = rootLayout;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
    this.vgThumbAdLogo = vgThumbAdLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; addView below attaches the root when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup, so the exception names the first missing one.
    String missingName;
    // Lookups run in field order, and missingName always holds the view being looked up. If comBox
    // is found but comBoxDownload is not, the message ends in comBoxDownload and the later views
    // are never searched.
    missingId: {
      missingName = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingName = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingName = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingName = "rootView";
      // A local cannot reuse the parameter name rootView, so the child with that ID is held as
      // innerRootView and later stored in the public rootView field.
      LinearLayout innerRootView = rootView.findViewById(R$id.rootView);
      if (innerRootView == null) {
        break missingId;
      }

      missingName = "tvPlayDur";
      TextView tvPlayDur = rootView.findViewById(R$id.tvPlayDur);
      if (tvPlayDur == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R$id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingName = "vgThumbAdLogo";
      LinearLayout vgThumbAdLogo = rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The parameter, cast to LinearLayout, becomes the private root; a root of any other type
      // throws ClassCastException here.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, innerRootView, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
