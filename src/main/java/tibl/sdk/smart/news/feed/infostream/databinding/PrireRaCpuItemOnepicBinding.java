/*
 * Holds typed references into the single-picture card layout, whose LinearLayout root contains a
 * ComBoxView, a ComBoxDownload container, one CardsItemImageView, a TextView and a LinearLayout.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind, which also works on a view tree that already exists. bind finds the five children
 * by ID in a fixed order and either builds the binding or throws naming the first missing child.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemImageView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public final class PrireRaCpuItemOnepicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComBoxView comBox;

  @NonNull
  public final ComBoxDownload downloadContainer;

  @NonNull
  public final CardsItemImageView imageCc;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout topTextView;

  private PrireRaCpuItemOnepicBinding(@NonNull LinearLayout rootView,
      @NonNull ComBoxView comBox, @NonNull ComBoxDownload downloadContainer,
      @NonNull CardsItemImageView imageCc, @NonNull TextView textView,
      @NonNull LinearLayout topTextView) {
    this.rootView = rootView;
    this.comBox = comBox;
    this.downloadContainer = downloadContainer;
    this.imageCc = imageCc;
    this.textView = textView;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its XML layout attributes; the
    // container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than the parent is returned, while a
    // non-null parent still supplies the root's LayoutParams. If attachToParent is true, the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaCpuItemOnepicBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "comBox";
      ComBoxView comBox = (ComBoxView) rootView.findViewById(R.id.comBox);
      if (comBox == null) {
        break missingId;
      }

      missingId = "downloadContainer";
      ComBoxDownload downloadContainer = (ComBoxDownload) rootView.findViewById(R.id.download_container);
      if (downloadContainer == null) {
        break missingId;
      }

      missingId = "imageCc";
      // A view under image_cc of another class makes the cast throw ClassCastException rather than
      // being reported as missing.
      CardsItemImageView imageCc = (CardsItemImageView) rootView.findViewById(R.id.image_cc);
      if (imageCc == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "topTextView";
      // This lookup comes last, so a layout missing both textView and top_text_view reports
      // textView.
      LinearLayout topTextView = (LinearLayout) rootView.findViewById(R.id.top_text_view);
      if (topTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view other than a
      // LinearLayout.
      return new PrireRaCpuItemOnepicBinding((LinearLayout) rootView, comBox, downloadContainer,
          imageCc, textView, topTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
