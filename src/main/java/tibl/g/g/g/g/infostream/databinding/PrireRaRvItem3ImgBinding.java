/*
 * Binds the three-image list item layout, whose LinearLayout root holds a title, three image views
 * and two ComBox views. Both inflate overloads create the view from the layout resource and hand
 * it to bind, which finds the six children by ID and only then builds the instance. Any absent
 * child stops the process with an exception that names it. The fields are final and set once, so a
 * binding stays tied to the one view tree it was made from.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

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

  /**
   * Only bind calls this, after each view passed in has been found non-null.
   */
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
    // Same as passing a null parent and false, so the new view is unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the view is added here
    // instead, and bind still runs on the same root.
    View root = inflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem3ImgBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Lookups run in field order, from comBox to tvTitle, and the first null breaks to the throw
    // below; with imageMid absent, the message names imageMid even if imageRight is absent too.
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

      missingId = "imageLeft";
      RoundImageView imageLeft = rootView.findViewById(R$id.imageLeft);
      if (imageLeft == null) {
        break missingId;
      }

      missingId = "imageMid";
      RoundImageView imageMid = rootView.findViewById(R$id.imageMid);
      if (imageMid == null) {
        break missingId;
      }

      missingId = "imageRight";
      RoundImageView imageRight = rootView.findViewById(R$id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItem3ImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          imageLeft, imageMid, imageRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
