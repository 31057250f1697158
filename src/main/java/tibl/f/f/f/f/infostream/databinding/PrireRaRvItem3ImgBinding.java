/*
 * Holds typed references to the three-image feed card: a title, left, middle and right
 * RoundImageView images, and the ComBoxView and ComBoxDownload views, all under a LinearLayout
 * root. Either inflate overload ends in bind. Every holder is therefore checked for all six views
 * before it is built.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItem3ImgBinding implements ViewBinding {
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

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
    // Attaching relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent id. For example, with imageMid missing, comBox,
   * comBoxDownload and imageLeft are found, then the block is left and the message ends in
   * 'imageMid'.
   */
  @NonNull
  public static PrireRaRvItem3ImgBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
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

      missingId = "imageLeft";
      RoundImageView imageLeft = rootView.findViewById(R.id.imageLeft);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageMid";
      RoundImageView imageMid = rootView.findViewById(R.id.imageMid);
      if (imageMid == null) {
        break missingId;
      }

      missingId = "imageRight";
      RoundImageView imageRight = rootView.findViewById(R.id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItem3ImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          imageLeft, imageMid, imageRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
