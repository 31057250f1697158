/*
 * Binds the smart_info_rv_item_left_img_right_txt layout: eight child views are looked up once and
 * kept in public final fields next to the root. inflate builds the view tree and hands its root to
 * bind, and bind may also be called on a root inflated elsewhere. Two LinearLayout references are
 * held: the root given to bind and a descendant whose id is rootView, so getRoot and the public
 * rootView field refer to different views.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is separate from the public rootView field
   * below.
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
   * A descendant found by the id rootView, distinct from the layout root held in rootLayout.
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
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back and the parent only supplies
    // layout params; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, and missingId is set before each one so the exception names the
    // first absent view; if both tvTitle and vgThumb are missing, only tvTitle is reported.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "rootView";
      // This is named rootView1 because the parameter already uses the name rootView; it is
      // searched under the layout root passed in.
      LinearLayout rootView1 = rootView.findViewById(R$id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "tvPlayDur";
      TextView tvPlayDur = rootView.findViewById(R$id.tvPlayDur);
      if (tvPlayDur == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = rootView.findViewById(R$id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      LinearLayout vgThumbAdLogo = rootView.findViewById(R$id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The layout root is cast to LinearLayout, which throws ClassCastException for any other
      // root type.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, rootView1, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
