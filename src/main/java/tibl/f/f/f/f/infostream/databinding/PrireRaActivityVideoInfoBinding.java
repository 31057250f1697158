/*
 * Binds the layout inflated from R.layout.smart_info_activity_video_info, whose root is a
 * ScrollView, to sixteen child views: one ImageView, six Buttons and nine TextViews. inflate()
 * creates the tree and can attach it to a parent, then calls bind(). bind() looks up each child by
 * ID in field order and returns an object holding them in final fields. If any lookup returns
 * null, bind() throws a NullPointerException naming the first missing view, so a layout change
 * that drops or renames an ID fails here rather than later at use.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaActivityVideoInfoBinding implements ViewBinding {
  /**
   * The root passed to bind(), returned by getRoot(). No child is looked up under the ID rootView
   * here, so this field is the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as Button although its name starts with tv, like tvCopyPushJson, tvCopyThumbUrl,
   * tvCopyWebUrl, tvCustomDetailTools and tvStartBrowser. The cast in bind() throws
   * ClassCastException if the layout's view under such an ID is not a Button, so the layout and
   * these types must change together.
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
   * The remaining tv fields, apart from tvStartBrowser, are plain TextViews; assigning a Button in
   * the layout still passes their casts, because Button extends TextView.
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
   * Only bind() constructs this, and it passes every view only after its null check.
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
    // No parent is given, so the root is left unattached and without container LayoutParams; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the ScrollView root itself rather than the parent,
    // and that root is what bind() receives.
    View root = inflater.inflate(R.layout.smart_info_activity_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in field order, and the first null ends them. For example, if tvPlayUrl
   * and tvWebUrl are both missing, the exception names tvPlayUrl. Lookups after the failing one
   * never run, so only one problem is reported per call.
   */
  @NonNull
  public static PrireRaActivityVideoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported.
    String missingName;
    // Each null result breaks out of this labelled block and skips the return. Control then
    // reaches the throw with missingName set by the most recent assignment.
    missingId: {
      missingName = "ivThumb";
      ImageView ivThumb = (ImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingName = "tvCopyPlayUrl";
      Button tvCopyPlayUrl = (Button) rootView.findViewById(R.id.tvCopyPlayUrl);
      if (tvCopyPlayUrl == null) {
        break missingId;
      }

      missingName = "tvCopyPushJson";
      Button tvCopyPushJson = (Button) rootView.findViewById(R.id.tvCopyPushJson);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      missingName = "tvCopyThumbUrl";
      Button tvCopyThumbUrl = (Button) rootView.findViewById(R.id.tvCopyThumbUrl);
      if (tvCopyThumbUrl == null) {
        break missingId;
      }

      missingName = "tvCopyWebUrl";
      Button tvCopyWebUrl = (Button) rootView.findViewById(R.id.tvCopyWebUrl);
      if (tvCopyWebUrl == null) {
        break missingId;
      }

      missingName = "tvCustomDetailTools";
      Button tvCustomDetailTools = (Button) rootView.findViewById(R.id.tvCustomDetailTools);
      if (tvCustomDetailTools == null) {
        break missingId;
      }

      missingName = "tvDeviceToken";
      TextView tvDeviceToken = (TextView) rootView.findViewById(R.id.tvDeviceToken);
      if (tvDeviceToken == null) {
        break missingId;
      }

      missingName = "tvPlayCount";
      TextView tvPlayCount = (TextView) rootView.findViewById(R.id.tvPlayCount);
      if (tvPlayCount == null) {
        break missingId;
      }

      missingName = "tvPlayUrl";
      TextView tvPlayUrl = (TextView) rootView.findViewById(R.id.tvPlayUrl);
      if (tvPlayUrl == null) {
        break missingId;
      }

      missingName = "tvPushJson";
      TextView tvPushJson = (TextView) rootView.findViewById(R.id.tvPushJson);
      if (tvPushJson == null) {
        break missingId;
      }

      missingName = "tvPushJsonLen";
      TextView tvPushJsonLen = (TextView) rootView.findViewById(R.id.tvPushJsonLen);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      missingName = "tvStartBrowser";
      Button tvStartBrowser = (Button) rootView.findViewById(R.id.tvStartBrowser);
      if (tvStartBrowser == null) {
        break missingId;
      }

      missingName = "tvThumbUrl";
      TextView tvThumbUrl = (TextView) rootView.findViewById(R.id.tvThumbUrl);
      if (tvThumbUrl == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "tvVDur";
      TextView tvVDur = (TextView) rootView.findViewById(R.id.tvVDur);
      if (tvVDur == null) {
        break missingId;
      }

      missingName = "tvWebUrl";
      TextView tvWebUrl = (TextView) rootView.findViewById(R.id.tvWebUrl);
      if (tvWebUrl == null) {
        break missingId;
      }

      // All sixteen views were found. The root must be a ScrollView, or this cast throws
      // ClassCastException, even though every child lookup succeeded.
      return new PrireRaActivityVideoInfoBinding((ScrollView) rootView, ivThumb, tvCopyPlayUrl,
          tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools, tvDeviceToken,
          tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartBrowser, tvThumbUrl, tvTitle,
          tvVDur, tvWebUrl);
    }
    // Produces, for example, "Missing required view with ID: tvThumbUrl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
