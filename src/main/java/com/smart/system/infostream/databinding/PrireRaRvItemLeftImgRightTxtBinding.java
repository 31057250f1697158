/*
 * Wraps the smart_info_rv_item_left_img_right_txt row: a thumbnail inside a rounded frame with an
 * ad-logo strip, a title, a play-duration text, and two views of the ComBox types. Inflation
 * creates the row, and bind collects the children, reporting the first missing id by resource name
 * through a NullPointerException. Two fields, root and rootView, refer to the same LinearLayout:
 * root backs getRoot, and rootView exposes that object publicly. The fields are assigned once in
 * the private constructor, and bind is the only path that calls it.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Set from the bound root itself rather than from a child lookup, so it is the same object that
   * getRoot returns.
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

  private PrireRaRvItemLeftImgRightTxtBinding(@NonNull LinearLayout root,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull ImageView ivThumb, @NonNull LinearLayout rootView, @NonNull TextView tvPlayDur,
      @NonNull TextView tvTitle, @NonNull RoundFrameLayout vgThumb,
      @NonNull LinearLayout vgThumbAdLogo) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to the parent in the next
    // step when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Seven ids are checked in declaration order, and the loop is broken at the first null. For
    // example, when only vgThumbAdLogo is absent, every earlier lookup passes and the exception
    // names R.id.vgThumbAdLogo.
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
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // No lookup happens for this entry. The root passed in is taken as the view, so it can never
      // be missing, and id keeps its previous value.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvPlayDur;
      TextView tvPlayDur = (TextView) rootView.findViewById(id);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumb;
      RoundFrameLayout vgThumb = (RoundFrameLayout) rootView.findViewById(id);
      if (vgThumb == null) {
        break missingId;
      }

      id = R.id.vgThumbAdLogo;
      LinearLayout vgThumbAdLogo = (LinearLayout) rootView.findViewById(id);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The same root object goes into both the root and rootView parameters. The cast requires
      // the layout's top element to be a LinearLayout.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, rootView_, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
