/*
 * Binds the text-with-image list item: a LinearLayout root holding a ComBoxView, a ComBoxDownload,
 * a RoundImageView thumbnail and a title TextView. The inflate overloads build the tree from
 * R$layout.smart_info_rv_item_txt_img and hand it to bind. bind resolves the four children by ID
 * in order and passes them, with the cast root, to the private constructor, or throws naming the
 * first child not found.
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

public final class PrireRaRvItemTxtImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemTxtImgBinding(@NonNull LinearLayout rootView,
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
  public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes, since there is no
    // parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is controlled only by attachToParent below.
    View root = inflater.inflate(R$layout.smart_info_rv_item_txt_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemTxtImgBinding bind(@NonNull View rootView) {
    // The first missing child's ID name ends up in the exception message.
    String id;
    missingId: {
      id = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
      if (comBox == null) {
        break missingId;
      }

      id = "comBoxDownload";
      // Each lookup runs only after the previous view was found. A view of the wrong type under an
      // ID throws ClassCastException rather than the missing-view exception.
      ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(R$id.comBoxDownload);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = "ivThumb";
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout.
      return new PrireRaRvItemTxtImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
