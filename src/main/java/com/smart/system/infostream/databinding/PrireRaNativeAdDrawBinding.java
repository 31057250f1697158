/*
 * Holds typed references to the views of the draw-style native ad layout, whose root is a
 * DrawAdInfoFrameLayout. The two inflate methods create the layout and then call bind. bind can
 * also be called on an existing root, and it checks each required child in order. The first absent
 * child stops the search, and bind throws a NullPointerException naming that child's resource.
 * Only bind can build an instance, so every field of a returned binding is non-null.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.ad.view.DrawAdInfoFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PrireRaNativeAdDrawBinding implements ViewBinding {
  /**
   * Narrower type than View, so getRoot() hands callers the DrawAdInfoFrameLayout without a cast.
   * It is the same instance as nativeAdContainer.
   */
  @NonNull
  private final DrawAdInfoFrameLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnAction2;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final TextView btnFunction;

  @NonNull
  public final TextView btnPerms;

  @NonNull
  public final TextView btnPrivacyPolicy;

  /**
   * Typed as the CircleImageView library class. A plain ImageView under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final CircleImageView comBoxAvatar;

  @NonNull
  public final LinearLayout comBoxDownDetail;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final DrawAdInfoFrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomChildLpFrameLayout videoViewContainer;

  /**
   * Reached only from bind, after all twenty views, the root included, have been resolved.
   */
  private PrireRaNativeAdDrawBinding(@NonNull DrawAdInfoFrameLayout rootView,
      @NonNull RelativeLayout adView, @NonNull LinearLayout bottomArea,
      @NonNull TextView btnAction, @NonNull TextView btnAction2, @NonNull Button btnDebug,
      @NonNull TextView btnFunction, @NonNull TextView btnPerms, @NonNull TextView btnPrivacyPolicy,
      @NonNull CircleImageView comBoxAvatar, @NonNull LinearLayout comBoxDownDetail,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull DrawAdInfoFrameLayout nativeAdContainer, @NonNull FrameLayout thumbCntr,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvAuthor,
      @NonNull TextView tvTitle, @NonNull CustomChildLpFrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomArea = bottomArea;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.btnDebug = btnDebug;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAvatar = comBoxAvatar;
    this.comBoxDownDetail = comBoxDownDetail;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVer = tvAppVer;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public DrawAdInfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAdDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAdDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand when asked. A null parent with
    // attachToParent true reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_native_ad_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAdDrawBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. Its value when the block is left by break is what
    // the exception reports.
    int id;
    // Each break in this block jumps past the return to the error path at its end.
    missingId: {
      id = R.id.adView;
      // Both a missing view and a wrong-typed view stop binding: the first by the null check, the
      // second by ClassCastException from the cast.
      RelativeLayout adView = (RelativeLayout) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = (LinearLayout) rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = (TextView) rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      TextView btnAction2 = (TextView) rootView.findViewById(id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = (Button) rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      TextView btnFunction = (TextView) rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnPerms;
      TextView btnPerms = (TextView) rootView.findViewById(id);
      if (btnPerms == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.comBoxAvatar;
      CircleImageView comBoxAvatar = (CircleImageView) rootView.findViewById(id);
      if (comBoxAvatar == null) {
        break missingId;
      }

      id = R.id.comBoxDownDetail;
      LinearLayout comBoxDownDetail = (LinearLayout) rootView.findViewById(id);
      if (comBoxDownDetail == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivThumbBlur;
      ImageView ivThumbBlur = (ImageView) rootView.findViewById(id);
      if (ivThumbBlur == null) {
        break missingId;
      }

      // The root is taken as the container directly, with no findViewById and no change to id, so
      // a failure here never produces the missing-id message.
      DrawAdInfoFrameLayout nativeAdContainer = (DrawAdInfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      FrameLayout thumbCntr = (FrameLayout) rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = (TextView) rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = (TextView) rootView.findViewById(id);
      if (tvAppVer == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      CustomChildLpFrameLayout videoViewContainer = (CustomChildLpFrameLayout) rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as nativeAdContainer. The argument
      // order must match the constructor, since same-typed neighbours such as btnAction and
      // btnAction2 would compile if swapped.
      return new PrireRaNativeAdDrawBinding((DrawAdInfoFrameLayout) rootView, adView, bottomArea,
          btnAction, btnAction2, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAvatar,
          comBoxDownDetail, ivThumb, ivThumbBlur, nativeAdContainer, thumbCntr, tvAppPublisher,
          tvAppVer, tvAuthor, tvTitle, videoViewContainer);
    }
    // Turns the numeric id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
