/*
 * Gives typed access to the views of the video info screen, built from
 * R$layout.smart_info_activity_video_info. The root is a ScrollView, and bind requires sixteen
 * child ids: one ImageView, six Buttons and nine TextViews. It reports the first id that is
 * missing, and on success passes every view to the private constructor, which stores them in final
 * public fields. Unlike the other bindings in this package, the root is kept in a private field
 * named rootView, and no child id rootView is looked up.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaActivityVideoInfoBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to ScrollView. Here it is the root itself, not a
   * child found by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivThumb;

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
   * This constructor is called only from bind, once every argument is known to be non-null.
   */
  private PrireRaActivityVideoInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivThumb, @NonNull Button tvCopyPlayUrl, @NonNull Button tvCopyPushJson,
      @NonNull Button tvCopyThumbUrl, @NonNull Button tvCopyWebUrl,
      @NonNull Button tvCustomDetailTools, @NonNull TextView tvDeviceToken,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPlayUrl, @NonNull TextView tvPushJson,
      @NonNull TextView tvPushJsonLen, @NonNull Button tvStartBrowser,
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
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the result is the ScrollView root whether or not a
    // parent is given. A non-null parent only supplies layout params.
    View root = inflater.inflate(R$layout.smart_info_activity_video_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding bind(@NonNull View rootView) {
    // Set before each of the sixteen lookups. A null result breaks out of the block, so the
    // message names the earliest missing id in field order. For example, with tvPlayUrl and
    // tvWebUrl both absent, it reports tvPlayUrl.
    String missingId;
    missingId: {
      missingId = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvCopyPlayUrl";
      // Six ids starting with tv are cast to Button here, not TextView: tvCopyPlayUrl,
      // tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools and tvStartBrowser. The
      // layout must declare those views as Button or a subclass, or ClassCastException is thrown.
      Button tvCopyPlayUrl = (Button) rootView.findViewById(R$id.tvCopyPlayUrl);
      if (tvCopyPlayUrl == null) {
        break missingId;
      }

      missingId = "tvCopyPushJson";
      Button tvCopyPushJson = (Button) rootView.findViewById(R$id.tvCopyPushJson);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      missingId = "tvCopyThumbUrl";
      Button tvCopyThumbUrl = (Button) rootView.findViewById(R$id.tvCopyThumbUrl);
      if (tvCopyThumbUrl == null) {
        break missingId;
      }

      missingId = "tvCopyWebUrl";
      Button tvCopyWebUrl = (Button) rootView.findViewById(R$id.tvCopyWebUrl);
      if (tvCopyWebUrl == null) {
        break missingId;
      }

      missingId = "tvCustomDetailTools";
      Button tvCustomDetailTools = (Button) rootView.findViewById(R$id.tvCustomDetailTools);
      if (tvCustomDetailTools == null) {
        break missingId;
      }

      missingId = "tvDeviceToken";
      TextView tvDeviceToken = (TextView) rootView.findViewById(R$id.tvDeviceToken);
      if (tvDeviceToken == null) {
        break missingId;
      }

      missingId = "tvPlayCount";
      TextView tvPlayCount = (TextView) rootView.findViewById(R$id.tvPlayCount);
      if (tvPlayCount == null) {
        break missingId;
      }

      missingId = "tvPlayUrl";
      TextView tvPlayUrl = (TextView) rootView.findViewById(R$id.tvPlayUrl);
      if (tvPlayUrl == null) {
        break missingId;
      }

      missingId = "tvPushJson";
      TextView tvPushJson = (TextView) rootView.findViewById(R$id.tvPushJson);
      if (tvPushJson == null) {
        break missingId;
      }

      missingId = "tvPushJsonLen";
      TextView tvPushJsonLen = (TextView) rootView.findViewById(R$id.tvPushJsonLen);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      missingId = "tvStartBrowser";
      Button tvStartBrowser = (Button) rootView.findViewById(R$id.tvStartBrowser);
      if (tvStartBrowser == null) {
        break missingId;
      }

      missingId = "tvThumbUrl";
      TextView tvThumbUrl = (TextView) rootView.findViewById(R$id.tvThumbUrl);
      if (tvThumbUrl == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvVDur";
      TextView tvVDur = (TextView) rootView.findViewById(R$id.tvVDur);
      if (tvVDur == null) {
        break missingId;
      }

      missingId = "tvWebUrl";
      TextView tvWebUrl = (TextView) rootView.findViewById(R$id.tvWebUrl);
      if (tvWebUrl == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view. The outer view must be a
      // ScrollView, or this cast throws ClassCastException.
      return new PrireRaActivityVideoInfoBinding((ScrollView) rootView, ivThumb, tvCopyPlayUrl,
          tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools, tvDeviceToken,
          tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartBrowser, tvThumbUrl, tvTitle,
          tvVDur, tvWebUrl);
    }
    // This is reached only by break, with missingId naming the id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
