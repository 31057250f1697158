/*
 * Inflates the video-info layout and binds sixteen required views into an immutable holder under a
 * ScrollView root: one ImageView, six Buttons and nine TextViews. inflate creates the tree and
 * passes it to bind, which looks up each view by ID in a fixed order. bind throws a
 * NullPointerException naming the first ID it cannot find. Unlike the other bindings here, the
 * root is stored in a field named rootView and no child is looked up under that ID, so getRoot
 * returns the ScrollView that bind received.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

public final class PrireRaActivityVideoInfoBinding implements ViewBinding {
  /**
   * Top-level ScrollView from bind and the value getRoot returns; no separate child field holds
   * the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Several fields with a tv prefix are Buttons, not TextViews; the declared type, not the prefix,
   * decides what bind expects at that ID.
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
   * Called only from bind, once all sixteen lookups have succeeded.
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
    // Same as the three-argument form with no parent and no attaching, so the layout params
    // declared on the resource's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the result is the layout's own root; a true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R$layout.smart_info_activity_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is reassigned before each lookup, so when a lookup returns null the break carries
    // that name to the throw and the remaining lookups are skipped.
    missingId: {
      id = R$id.ivThumb;
      missingId = "ivThumb";
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R$id.tvCopyPlayUrl;
      missingId = "tvCopyPlayUrl";
      // findViewById is generic, so the result is cast to Button on assignment; a view of another
      // type under this ID throws ClassCastException rather than the missing-view error.
      Button tvCopyPlayUrl = rootView.findViewById(id);
      if (tvCopyPlayUrl == null) {
        break missingId;
      }

      id = R$id.tvCopyPushJson;
      missingId = "tvCopyPushJson";
      Button tvCopyPushJson = rootView.findViewById(id);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      id = R$id.tvCopyThumbUrl;
      missingId = "tvCopyThumbUrl";
      Button tvCopyThumbUrl = rootView.findViewById(id);
      if (tvCopyThumbUrl == null) {
        break missingId;
      }

      id = R$id.tvCopyWebUrl;
      missingId = "tvCopyWebUrl";
      Button tvCopyWebUrl = rootView.findViewById(id);
      if (tvCopyWebUrl == null) {
        break missingId;
      }

      id = R$id.tvCustomDetailTools;
      missingId = "tvCustomDetailTools";
      Button tvCustomDetailTools = rootView.findViewById(id);
      if (tvCustomDetailTools == null) {
        break missingId;
      }

      id = R$id.tvDeviceToken;
      missingId = "tvDeviceToken";
      TextView tvDeviceToken = rootView.findViewById(id);
      if (tvDeviceToken == null) {
        break missingId;
      }

      id = R$id.tvPlayCount;
      missingId = "tvPlayCount";
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R$id.tvPlayUrl;
      missingId = "tvPlayUrl";
      TextView tvPlayUrl = rootView.findViewById(id);
      if (tvPlayUrl == null) {
        break missingId;
      }

      id = R$id.tvPushJson;
      missingId = "tvPushJson";
      TextView tvPushJson = rootView.findViewById(id);
      if (tvPushJson == null) {
        break missingId;
      }

      id = R$id.tvPushJsonLen;
      missingId = "tvPushJsonLen";
      TextView tvPushJsonLen = rootView.findViewById(id);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      id = R$id.tvStartBrowser;
      missingId = "tvStartBrowser";
      Button tvStartBrowser = rootView.findViewById(id);
      if (tvStartBrowser == null) {
        break missingId;
      }

      id = R$id.tvThumbUrl;
      missingId = "tvThumbUrl";
      TextView tvThumbUrl = rootView.findViewById(id);
      if (tvThumbUrl == null) {
        break missingId;
      }

      id = R$id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R$id.tvVDur;
      missingId = "tvVDur";
      TextView tvVDur = rootView.findViewById(id);
      if (tvVDur == null) {
        break missingId;
      }

      id = R$id.tvWebUrl;
      missingId = "tvWebUrl";
      TextView tvWebUrl = rootView.findViewById(id);
      if (tvWebUrl == null) {
        break missingId;
      }

      // All sixteen views are non-null here; the cast requires the top element to be a ScrollView.
      return new PrireRaActivityVideoInfoBinding((ScrollView) rootView, ivThumb, tvCopyPlayUrl,
          tvCopyPushJson, tvCopyThumbUrl, tvCopyWebUrl, tvCustomDetailTools, tvDeviceToken,
          tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen, tvStartBrowser, tvThumbUrl, tvTitle,
          tvVDur, tvWebUrl);
    }
    // Example: if only tvPlayCount is absent, the seven lookups before it succeed, the eight after
    // it never run, and the message reads Missing required view with ID: tvPlayCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
