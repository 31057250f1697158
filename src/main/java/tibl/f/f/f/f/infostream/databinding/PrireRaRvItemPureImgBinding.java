/*
 * Binds the image-only list item: a rounded thumbnail plus the ComBoxView and ComBoxDownload
 * widgets, under a LinearLayout root. The inflate overloads create the layout without attaching
 * it, add it to the parent only on request, and pass the root to bind. bind checks each ID in turn
 * and throws on the first one that is missing.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public final class PrireRaRvItemPureImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView ivThumb;

  private PrireRaRvItemPureImgBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView ivThumb) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.comBoxDownload = comBoxDownload;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is manual below, so bind always
    // receives the inflated view.
    View root = inflater.inflate(R.layout.smart_info_rv_item_pure_img, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemPureImgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first so the exception can name the missing view.
    String missingId;
    // Lookups run comBox, comBoxDownload, ivThumb, and the first null breaks to the throw. For
    // example, with only ivThumb absent, the message ends with "ivThumb".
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

      missingId = "ivThumb";
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PrireRaRvItemPureImgBinding((LinearLayout) rootView, comBox, comBoxDownload,
          ivThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
