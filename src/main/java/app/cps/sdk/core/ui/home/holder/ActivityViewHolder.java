package app.cps.sdk.core.ui.home.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.system.cps.bean.ActivityInfoBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.ProductActItemBinding;

/** Home list item showing one activity by its cover; a click reports the activity. */
public class ActivityViewHolder extends BaseViewHolder2<ActivityInfoBean> {
    public final ProductActItemBinding binding;

    public ActivityViewHolder(Context context, @NonNull ProductActItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // The holder itself listens to clicks anywhere on the item.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ActivityInfoBean bean, int position) {
        super.bind(bean, position);
        // Glide replaces any earlier request on this view, so a recycled item does not show an old
        // cover.
        Glide.with(getContext()).load(bean.getCover()).into(binding.thumbnail);
    }
}
