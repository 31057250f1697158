/*
 * Gathers a title text, three round images (left, middle, right), a ComBoxView and a
 * ComBoxDownload from one inflated layout into final fields. Either inflate overload inflates the
 * layout and hands the root to bind. bind checks each child in a fixed order and stops at the
 * first one that is missing. An object therefore exists only when every view was found.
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

import ticl.lib.sdk.core.news.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItem3ImgBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The constructor receives it as the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageMid;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItem3ImgBinding(@NonNull LinearLayout rootView, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull RoundImageView imageLeft,
      @NonNull RoundImageView imageMid, @NonNull RoundImageView imageRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must attach the root itself if it is
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but left unattached, and then added by hand only on
    // request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding bind(@NonNull View rootView) {
    // Field name of the first required view that could not be found.
    String missingId;
    // Lookups run in the order the names are set, and only the first missing view is reported. If
    // both imageMid and tvTitle were absent, the message would end in imageMid, because the break
    // happens there and tvTitle is never checked.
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

      missingId = "imageLeft";
      RoundImageView imageLeft = (RoundImageView) rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageMid";
      RoundImageView imageMid = (RoundImageView) rootView.findViewById(R.id.imageMid);
      if (imageMid == null) {
        break missingId;
      }

      missingId = "imageRight";
      RoundImageView imageRight = (RoundImageView) rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found, so every field passed here is non-null.
      return new PrireRaRvItem3ImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          imageLeft, imageMid, imageRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
