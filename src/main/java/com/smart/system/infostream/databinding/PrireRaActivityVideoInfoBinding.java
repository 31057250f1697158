/*
 * Turns the video info activity layout into a typed holder of a ScrollView root and sixteen child
 * views: one image, six buttons and nine text views. inflate builds the view tree from the layout
 * resource, adds it to a parent only when asked, and hands it to bind. bind finds each required
 * view by id in a fixed order and builds the binding only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first view it could not find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Several tv-prefixed fields, this one included, are Buttons; the declared type, not the prefix,
   * tells the view class the layout must provide.
   */
  @NonNull
  public final Button tvCopyPlayUrl;

  @NonNull
  public final Button tvCopyPushJson;

  @NonNull
  public final Button tvCopyThumbUrl;

  @NonNull
  public final Button tvCopyWebUrl;

  @NonNull
  public final Button tvCustomDetailTools;

  /**
   * tvDeviceToken through tvWebUrl are TextViews, except tvStartBrowser, which is a Button.
   */
  @NonNull
  public final TextView tvDeviceToken;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayUrl;

  @NonNull
  public final TextView tvPushJson;

  @NonNull
  public final TextView tvPushJsonLen;

  @NonNull
  public final Button tvStartBrowser;

  @NonNull
  public final TextView tvThumbUrl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVDur;

  @NonNull
  public final TextView tvWebUrl;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private PrireRaActivityVideoInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView ivThumb,
      @NonNull Button tvCopyPlayUrl, @NonNull Button tvCopyPushJson, @NonNull Button tvCopyThumbUrl,
      @NonNull Button tvCopyWebUrl, @NonNull Button tvCustomDetailTools,
      @NonNull TextView tvDeviceToken, @NonNull TextView tvPlayCount, @NonNull TextView tvPlayUrl,
      @NonNull TextView tvPushJson, @NonNull TextView tvPushJsonLen, @NonNull Button tvStartBrowser,
      @NonNull TextView tvThumbUrl, @NonNull TextView tvTitle, @NonNull TextView tvVDur,
      @NonNull TextView tvWebUrl) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvCopyPlayUrl = tvCopyPlayUrl;
    this.tvCopyPushJson = tvCopyPushJson;
    this.tvCopyThumbUrl = tvCopyThumbUrl;
    this.tvCopyWebUrl = tvCopyWebUrl;
    this.tvCustomDetailTools = tvCustomDetailTools;
    this.tvDeviceToken = tvDeviceToken;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayUrl = tvPlayUrl;
    this.tvPushJson = tvPushJson;
    this.tvPushJsonLen = tvPushJsonLen;
    this.tvStartBrowser = tvStartBrowser;
    this.tvThumbUrl = tvThumbUrl;
    this.tvTitle = tvTitle;
    this.tvVDur = tvVDur;
    this.tvWebUrl = tvWebUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view itself; addView attaches it
    // afterwards, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it names the missing view; with tvTitle
    // and tvWebUrl both absent, only tvTitle is reported, because it is checked first.
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvCopyPlayUrl;
      // The assignment casts to Button, so a view of another class under this id throws
      // ClassCastException and not the missing-view error.
      Button tvCopyPlayUrl = rootView.findViewById(id);
      if (tvCopyPlayUrl == null) {
        break missingId;
      }

      id = R.id.tvCopyPushJson;
      Button tvCopyPushJson = rootView.findViewById(id);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      id = R.id.tvCopyThumbUrl;
      Button tvCopyThumbUrl = rootView.findViewById(id);
      if (tvCopyThumbUrl == null) {
        break missingId;
      }

      id = R.id.tvCopyWebUrl;
      Button tvCopyWebUrl = rootView.findViewById(id);
      if (tvCopyWebUrl == null) {
        break missingId;
      }

      id = R.id.tvCustomDetailTools;
      Button tvCustomDetailTools = rootView.findViewById(id);
      if (tvCustomDetailTools == null) {
        break missingId;
      }

      id = R.id.tvDeviceToken;
      TextView tvDeviceToken = rootView.findViewById(id);
      if (tvDeviceToken == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPlayUrl;
      TextView tvPlayUrl = rootView.findViewById(id);
      if (tvPlayUrl == null) {
        break missingId;
      }

      id = R.id.tvPushJson;
      TextView tvPushJson = rootView.findViewById(id);
      if (tvPushJson == null) {
        break missingId;
      }

      id = R.id.tvPushJsonLen;
      TextView tvPushJsonLen = rootView.findViewById(id);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      id = R.id.tvStartBrowser;
      Button tvStartBrowser = rootView.findViewById(id);
      if (tvStartBrowser == null) {
        break missingId;
      }

      id = R.id.tvThumbUrl;
      TextView tvThumbUrl = rootView.findViewById(id);
      if (tvThumbUrl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVDur;
      TextView tvVDur = rootView.findViewById(id);
      if (tvVDur == null) {
        break missingId;
      }

      id = R.id.tvWebUrl;
      TextView tvWebUrl = rootView.findViewById(id);
      if (tvWebUrl == null) {
        break missingId;
      }

      // Reached only when all sixteen views exist; the cast requires the layout's root to be a
      // ScrollView, matching getRoot.
      return new PrireRaActivityVideoInfoBinding((ScrollView) rootView, ivThumb, tvCopyPlayUrl,
          tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools, tvDeviceToken,
          tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartBrowser, tvThumbUrl, tvTitle,
          tvVDur, tvWebUrl);
    }
    // Converts the failed numeric id into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
