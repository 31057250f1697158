/*
 * RecyclerView adapter over an in-memory list of log strings, each shown in a plain TextView
 * through ViewHolder.
 */
package com.smart.system.commonlib.module.console;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<String> items = new ArrayList<>();

    public void addItem(@Nullable String log) {
        // Null or empty lines are dropped; otherwise the insert is signalled at the new last
        // index, for example index 3 when the list held 3 lines.
        if(!TextUtils.isEmpty(log)) {
            items.add(log);
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String string = items.get(position);
        holder.bindText(string);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());

        // Full width, wrapped height and a 3 dp gap above each line; ViewHolder requires this view
        // to be a TextView.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ViewUtils3.dp2px(parent.getContext(), 3);
        tv.setLayoutParams(lp);

        return new ViewHolder(tv);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(@Nullable List<String> logs) {
        // When CommonUtils2.isEmpty reports the input empty, the current lines stay; otherwise
        // they are replaced by a copy of the given entries.
        if(!CommonUtils2.isEmpty(logs)) {
            items.clear();
            items.addAll(logs);
            notifyDataSetChanged();
        }
    }
}
