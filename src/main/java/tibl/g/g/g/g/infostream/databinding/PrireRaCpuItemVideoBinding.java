/*
 * Binds a video feed item layout with a LinearLayout root that holds a video player, two ComBox
 * views, a title frame, a text view and a bottom ad frame. Both inflate methods build the layout
 * and end in bind, and callers can also pass an already inflated root straight to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first field it
 * cannot find, so a returned instance has every field set.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.SmartVideoView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.VideoBottomAdFrameLayout;

public final class PrireRaCpuItemVideoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to that type, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartVideoView cardsItemVideoplayer;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final VideoBottomAdFrameLayout vpBottomAd;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private PrireRaCpuItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull SmartVideoView cardsItemVideoplayer, @NonNull ComBoxView comBox,
      @NonNull ComBoxDownload downloadContainer, @NonNull FrameLayout flTitle,
      @NonNull TextView textView, @NonNull VideoBottomAdFrameLayout vpBottomAd) {
    this.rootView = rootView;
    this.cardsItemVideoplayer = cardsItemVideoplayer;
    this.comBox = comBox;
    this.downloadContainer = downloadContainer;
    this.flTitle = flTitle;
    this.textView = textView;
    this.vpBottomAd = vpBottomAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; with attachToRoot false, inflate
    // returns the item's own root rather than the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
    // Passing true with a null parent fails at addView, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemVideoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    // Each failed lookup breaks to the throw below and skips the rest; if comBox is absent, the
    // message ends with comBox and downloadContainer onward are never looked up.
    missing: {
      missingId = "cardsItemVideoplayer";
      SmartVideoView cardsItemVideoplayer = rootView.findViewById(R.id.cards_item_videoplayer);
      if (cardsItemVideoplayer == null) {
        break missing;
      }

      missingId = "comBox";
      ComBoxView comBox = rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missing;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missing;
      }

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(R.id.flTitle);
      if (flTitle == null) {
        break missing;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missing;
      }

      missingId = "vpBottomAd";
      VideoBottomAdFrameLayout vpBottomAd = rootView.findViewById(R.id.vpBottomAd);
      if (vpBottomAd == null) {
        break missing;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with a
      // ClassCastException.
      return new PrireRaCpuItemVideoBinding((LinearLayout) rootView, cardsItemVideoplayer, comBox,
          downloadContainer, flTitle, textView, vpBottomAd);
    }
    // missingId holds the binding field name rather than the resource id name, for example
    // cardsItemVideoplayer rather than cards_item_videoplayer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
