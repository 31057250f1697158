/*
 * Binds the console layout's text button and RecyclerView. inflate merges the layout straight into
 * the given parent, then binds against that parent, so the parent itself becomes the root the
 * binding returns.
 */
package com.smart.system.commonlib.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.commonlib.R;

public final class ConsoleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RecyclerView recyclerView;

  private ConsoleViewBinding(@NonNull View rootView, @NonNull TextView btn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btn = btn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated directly into it; a null parent is
    // rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the lookups
    // below search through parent rather than a separate root.
    inflater.inflate(R.layout.commonlib_console_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ConsoleViewBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched; a failed lookup breaks out with it still set, so the
    // error below names that view.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ConsoleViewBinding(rootView, btn, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
