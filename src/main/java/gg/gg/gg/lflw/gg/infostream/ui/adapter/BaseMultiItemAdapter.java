/*
 * Keeps a flat list of objects of any type for a RecyclerView and hands binding and view lifecycle
 * callbacks to BaseViewHolder. On each bind, the holder gets this adapter and the shared
 * OnRvItemEventListener before its item, so clicks and exposures reach one listener. The list is
 * replaced with setData or extended with addData. removeItem needs setRecyclerView to have been
 * called first, or it does nothing.
 */
package gg.gg.gg.lflw.gg.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected List<Object> mData=new ArrayList<>();
    protected RecyclerView mRecyclerView;
    private  OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context){
        mContext=context;
        layoutInflater =LayoutInflater.from(context);
    }

    public void setData(@Nullable List  contentList){
        DebugLogUtil.d(TAG,"setData  :"+ CommonUtils.getListSize(contentList));
        mData.clear();
        CommonUtils.addAll(mData,contentList);
        notifyDataSetChanged();
    }

    /**
     * Appending 3 items to 10 reports positions 10 to 12 as inserted; a null or empty list changes
     * nothing and sends no notification.
     */
    public void addData(@Nullable List  newData){
        DebugLogUtil.d(TAG,"addData  :"+ CommonUtils.getListSize(newData));
        if(!CommonUtils.isEmpty(newData)){
            mData.addAll(newData);
            // Appended rows are reported as inserted, starting at the first
            // new index.
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Adapter and listener are set on every bind because holders are recycled across
        // positions.
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        holder.onBindViewHolder(mData.get(position), position);
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * 保存RecyclerView对象，方便后续操作使用
     */
    public final void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Does nothing for null, an unset RecyclerView or an item not in the list. During layout it
     * retries every 200 ms until layout is done, and each retry looks up the index again.
     */
    public final  void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null || mRecyclerView == null) {
            return;
        }

        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {
            if (mRecyclerView.isComputingLayout()) {
                //remove时，避免recycleView刷新
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(item);
                    }
                },200);
            } else {
                // Removes the first element equal to the item, the same one indexOf found.
                mData.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener mOnRvItemEventListener) {
        this.mOnRvItemEventListener = mOnRvItemEventListener;
    }


}
