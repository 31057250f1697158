/*
 * Binds the fav date item layout, a LinearLayout root with one TextView found by id tvDate, so
 * callers can reach it directly.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaRvItemFavDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private PrireRaRvItemFavDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches only on request, so passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is no labelled block: a missing tvDate throws immediately with its
   * name, and the cast requires a LinearLayout root.
   */
  @NonNull
  public static PrireRaRvItemFavDateBinding bind(@NonNull View rootView) {
    TextView tvDate = rootView.findViewById(R.id.tvDate);
    if (tvDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvDate"));
    }
    return new PrireRaRvItemFavDateBinding((LinearLayout) rootView, tvDate);
  }
}
