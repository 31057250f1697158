package app.home.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.PlatformActBinding;
import app.cps.databinding.PlatformItemBinding;

/** Activity group shown as a row of platform entries (icon and name); a click reports the entry. */
public class PlatformActHolder extends BaseViewHolder2<ActivityGroupBean> {
    public final PlatformActBinding binding;

    public PlatformActHolder(Context context, @NonNull PlatformActBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ActivityGroupBean group, int position) {
        super.bind(group, position);
        // The holder is reused, so entries from the previous bind are removed first or they would
        // pile up.
        binding.getRoot().removeAllViews();
        // group must not be null.
        if (group.getActivityInfos() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final ActivityInfoBean info : group.getActivityInfos()) {
            // Inflated with attach true, so each entry is added to the row as it is built.
            PlatformItemBinding item = PlatformItemBinding.inflate(inflater, binding.getRoot(), true);
            item.tvName.setText(info.getTitle());
            Glide.with(getContext()).load(info.getCover()).into(item.ivIcon);
            item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClick(info);
                }
            });
        }
    }
}
