package app.home.ui.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.BannerActBinding;

/** Activity group shown as a banner of covers; a click reports the activity shown. */
public class BannerActHolder extends BaseViewHolder2<ActivityGroupBean> {
    public final BannerActBinding binding;

    public BannerActHolder(Context context, @NonNull BannerActBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ActivityGroupBean group, int position) {
        // group must not be null here.
        super.bind(group, position);
        // A null list becomes an empty banner.
        List<ActivityInfoBean> infos = group.getActivityInfos() == null ? new ArrayList<ActivityInfoBean>() : group.getActivityInfos();
        // A new adapter and listener are set on every bind, replacing those of the item bound
        // before.
        binding.banner.setAdapter(new BannerImageAdapter<ActivityInfoBean>(infos) {
            @Override
            public void onBindView(BannerImageHolder holder, ActivityInfoBean data, int pos, int size) {
                Glide.with(holder.itemView).load(data.getCover()).into(holder.imageView);
            }
        });
        binding.banner.setOnBannerListener(new OnBannerListener<ActivityInfoBean>() {
            @Override
            public void OnBannerClick(ActivityInfoBean data, int pos) {
                notifyItemClick(data);
            }
        });
    }
}
