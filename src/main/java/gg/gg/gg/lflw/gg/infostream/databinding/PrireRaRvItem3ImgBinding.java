/*
 * Wraps a list-item layout with a title, three rounded images and two ComBox views in typed,
 * non-null fields. Both inflate overloads end in bind, which looks up each child by id once. After
 * that the binding only holds those references, so later field reads do no view searches.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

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

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root rather than the parent, while a
    // non-null parent still supplies layout params. Because addView is then called by hand, parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_rv_item_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves it naming the first absent
    // view in check order. For example, it holds "imageMid" when both imageMid and tvTitle are
    // missing.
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new PrireRaRvItem3ImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          imageLeft, imageMid, imageRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
