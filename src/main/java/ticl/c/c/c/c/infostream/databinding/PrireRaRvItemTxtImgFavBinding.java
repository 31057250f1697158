/*
 * Binds the layout R$layout.smart_info_rv_item_txt_img_fav. Its fields mirror those of
 * PrireRaRvItemTxtImgBinding: a ComBoxView, a ComBoxDownload, a RoundImageView and a title
 * TextView under a LinearLayout root. inflate produces the view tree and bind resolves it,
 * stopping at the first absent ID. The resulting binding cannot be changed after construction.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemTxtImgFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  /**
   * Typed RoundImageView, so the view under ivThumb must be that class or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemTxtImgFavBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemTxtImgFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTxtImgFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters for the
    // root.
    View root = inflater.inflate(R$layout.smart_info_rv_item_txt_img_fav, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches this call and throws NullPointerException,
      // so callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTxtImgFavBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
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
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // tvTitle is checked last, so the message names it only when the other three views were all
      // found.
      id = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItemTxtImgFavBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
