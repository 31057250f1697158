/*
 * Binds the pull-to-refresh list layout, which is inflated straight into a required parent and
 * bound with that parent as root. bind finds the list and the refresh count hint by id and throws
 * a NullPointerException naming the first one it cannot find.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.HeaderHintViewContainer;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by the platform id android.R.id.list, not by an id from the app's own R class.
   */
  @NonNull
  public final PrireRaRecyclerView list;

  @NonNull
  public final HeaderHintViewContainer refreshCountHint;

  private PrireRaPulltorefreshRecyclerviewBinding(@NonNull View rootView,
      @NonNull PrireRaRecyclerView list, @NonNull HeaderHintViewContainer refreshCountHint) {
    this.rootView = rootView;
    this.list = list;
    this.refreshCountHint = refreshCountHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before inflate would attach anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_pulltorefresh_recyclerview, parent);
    // The two-argument inflate has already attached the content to parent, so parent is what bind
    // searches and what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "list";
      PrireRaRecyclerView list = rootView.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "refreshCountHint";
      HeaderHintViewContainer refreshCountHint = rootView.findViewById(R.id.refresh_count_hint);
      if (refreshCountHint == null) {
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
