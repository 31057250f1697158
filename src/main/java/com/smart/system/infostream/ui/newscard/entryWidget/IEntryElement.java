/*
 * Contract for a feed entry card element. loadEntryElement reports asynchronously through
 * LoadEntryCallback, getView then supplies the view, relayoutViews adjusts its text, and destroy
 * ends its use. Close and feed clicks go to OnEntryClickListener. Each element also carries bound
 * entry data, a last-use time and a content position id.
 */
package com.smart.system.infostream.ui.newscard.entryWidget;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.entity.TextSize;

public interface IEntryElement {

    Object getElement();

    int getExpectHeight(Context context);

    @Nullable
    View getView();

    void loadEntryElement(Context context, LoadEntryCallback callback);

    void refresh();

    void reportShow();

    void relayoutViews(Context context,
                       View cardView,
                       View cardContentView,
                       TextSize textSize);

    void setFeedClickListener(OnEntryClickListener listener);

    void destroy();

    long getContentPosId();

    //上次使用时间
    long getLastUseTime();

    //上次使用时间
    void setLastUseTime(long lastUseTime);

    /**
     * 绑定入口内容数据
     */
    void setNewsEntry(NewsEntryBean newsEntryBean);

    /**
     * 新闻入口内容数据
     */
    NewsEntryBean getNewsEntry();

    /**
     * 实际的渲染类型
     */
    @Nullable
    Integer getRealRenderItemViewType();

    interface OnEntryClickListener {
        void handleClickClose(@EntryCpId String cpId);

        void handleFeedClick(@EntryCpId String cpId, int feedSessionId, int cmsSeq, View view);
    }

    /**
     * onSuccess receives the loaded element object; onError receives an ErrorInfo describing the
     * failure.
     */
    interface LoadEntryCallback {
        void onSuccess(Object o);

        void onError(ErrorInfo info);
    }
}
