/*
 * Caches typed references to the eight named views of the left-image, right-text list item, so a
 * holder can set the title, play duration, thumbnail and the ComBoxView and ComBoxDownload widgets
 * directly. Instances come only from bind, which the two inflate overloads reach after building
 * the layout unattached and adding it to a parent on request. Two LinearLayouts are kept: the
 * private root handed to bind, and a public one found by the ID rootView.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemLeftImgRightTxtBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view given to bind, not the public rootView field.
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
   * This is found by the ID rootView. Because findViewById also matches the view it is called on,
   * it is the same object as rootLayout when the outer view carries that ID, and a descendant
   * otherwise.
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
    // The result is unattached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the returned root
    // is the inflated view in both cases.
    View root = inflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemLeftImgRightTxtBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first so the exception can name the missing view.
    String missingId;
    // Lookups run in field order, and the first null breaks out of this block to the throw. So
    // when both ivThumb and tvTitle are absent, only "ivThumb" is reported.
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "comBoxDownload";
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(R.id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      missingId = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "rootView";
      // This local is named rootView1 because the parameter already holds the name rootView.
      LinearLayout rootView1 = (LinearLayout) rootView.findViewById(R.id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "tvPlayDur";
      TextView tvPlayDur = (TextView) rootView.findViewById(R.id.tvPlayDur);
      if (tvPlayDur == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vgThumb";
      RoundFrameLayout vgThumb = (RoundFrameLayout) rootView.findViewById(R.id.vgThumb);
      if (vgThumb == null) {
        break missingId;
      }

      missingId = "vgThumbAdLogo";
      LinearLayout vgThumbAdLogo = (LinearLayout) rootView.findViewById(R.id.vgThumbAdLogo);
      if (vgThumbAdLogo == null) {
        break missingId;
      }

      // The outer view must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new PrireRaRvItemLeftImgRightTxtBinding((LinearLayout) rootView, comBox,
          comBoxDownload, ivThumb, rootView1, tvPlayDur, tvTitle, vgThumb, vgThumbAdLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
