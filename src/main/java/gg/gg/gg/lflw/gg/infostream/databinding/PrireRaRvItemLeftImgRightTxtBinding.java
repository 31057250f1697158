/*
 * Binds a list row made of a RoundFrameLayout vgThumb around an ImageView thumbnail, a
 * vgThumbAdLogo group, play-duration and title texts, and two ComBox views. bind resolves eight
 * ids in order and fails on the first missing one. The binding exposes both the row root, through
 * getRoot, and a separate LinearLayout field found by the id rootView.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. It is kept apart from the public rootView
   * field, which comes from an id lookup.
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
   * The child found by id rootView. It is the same object as root only if the root itself has that
   * id, because findViewById includes the view it is called on.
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
    // Not attaching during inflation keeps the returned view the row root. The addView step needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId write comes before its lookup, so a break reports the first missing id in the
    // order comBox, comBoxDownload, ivThumb, rootView, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named innerRootView so it does not hide the rootView parameter, which the cast below still
      // uses as the whole row.
      LinearLayout innerRootView = rootView.findViewById(R.id.rootView);
      if (innerRootView == null) {
        break missingId;
      }

      missingId = "tvPlayDur";
      TextView tvPlayDur = rootView.findViewById(R.id.tvPlayDur);
      if (tvPlayDur == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      LinearLayout vgThumbAdLogo = rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown here.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, innerRootView, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
