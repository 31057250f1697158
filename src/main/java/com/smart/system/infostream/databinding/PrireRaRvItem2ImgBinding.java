/*
 * Gives typed, non-null references to the views of a list item that has a title, a left image, a
 * right image and two box views. Either inflate overload builds the layout from resources and
 * passes its root to bind. bind finds each child by id and stores it in a final field, and it can
 * also wrap a view that was inflated elsewhere. The root LinearLayout is held twice: once
 * privately for getRoot, and once as the public background-layout field, so both refer to the same
 * object.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.videoplayer.widget.RoundImageView;

public final class PrireRaRvItem2ImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardItemTitleTwoImageBackgroundLayout;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PrireRaRvItem2ImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardItemTitleTwoImageBackgroundLayout, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload comBoxDownload, @NonNull RoundImageView imageLeft,
      @NonNull RoundImageView imageRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardItemTitleTwoImageBackgroundLayout = cardItemTitleTwoImageBackgroundLayout;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root's layout
    // params are built for it. Attaching happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.smart_info_rv_item_2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItem2ImgBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in 'id'.
    int id;
    missingId: {
      // The root itself serves as the background layout. This cast runs before any lookup, so a
      // root that is not a LinearLayout fails with ClassCastException instead of the missing-id
      // message.
      LinearLayout cardItemTitleTwoImageBackgroundLayout = (LinearLayout) rootView;

      // Lookups run in this order and the first null one ends the block. For example, if both
      // comBox and tvTitle are absent, the error names comBox.
      id = R.id.comBox;
      ComBoxView comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      RoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      RoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaRvItem2ImgBinding((LinearLayout) rootView,
          cardItemTitleTwoImageBackgroundLayout, comBox, comBoxDownload, imageLeft, imageRight,
          tvTitle);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
