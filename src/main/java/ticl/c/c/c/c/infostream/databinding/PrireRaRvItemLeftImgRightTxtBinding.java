/*
 * Wraps one inflated list-item layout and exposes its eight child views as final fields, so
 * callers do not repeat lookups. The inflate overloads build the view tree from
 * R$layout.smart_info_rv_item_left_img_right_txt and hand it to bind. bind finds each child by ID
 * in a fixed order, then either builds the binding or throws, naming the first child it could not
 * find. Instances cannot be changed once constructed.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundFrameLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, and getRoot returns it; it is separate from the public rootView
   * field below.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Found by looking up R$id.rootView. getRoot returns whatever view was passed to bind instead,
   * and the two are the same object only if that view itself carries this ID.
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
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters.
    // Attaching happens below, and only when asked; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
    // Each break leaves this block with id still holding the name just tried, so the constructor
    // is skipped.
    missingId: {
      id = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      id = "comBoxDownload";
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      id = "rootView";
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      id = "tvPlayDur";
      TextView tvPlayDur = (TextView) rootView.findViewById(R$id.tvPlayDur);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = "vgThumb";
      RoundFrameLayout vgThumb = (RoundFrameLayout) rootView.findViewById(R$id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      id = "vgThumbAdLogo";
      LinearLayout vgThumbAdLogo = (LinearLayout) rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The passed view is cast to LinearLayout, so a view of another type throws
      // ClassCastException even when every child is found.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, rootView_, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    // For example, if comBox and comBoxDownload are found but ivThumb is not, the message ends in
    // ivThumb and the later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
