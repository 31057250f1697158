/*
 * Reads the image-text detail page's launch options from an Intent. The news position comes from
 * an extra, or from a query parameter if the extra is empty. The ad ids, related-list ad positions
 * and page size come only from the data Uri. With no Uri, those fields keep their defaults: null
 * ids, a null position list and size 0.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.ArrayList;
import java.util.List;

public class ImgTxtDetailActivityIntentParams extends DetailActivityIntentParams {

    public static final String QUERY_KEY_SIZE = "size";

    public static final String EXTRA_KEY_NEWS_POS = "newsPos";
    //页面浏览-参数：普通列表页新闻
    public static final String NEWS_POS_LIST_PAGE = "0";
    //页面浏览-参数：相关新闻推荐列表页新闻
    public static final String NEWS_POS_RELATION = "1";

    private String titleAdId;
    private String textBottomAdId;
    private String textMiddleAdId;
    private String relationAdId;
    private List<Integer> listAdPos;
    private int size;
    /**
     * Defaults to the list-page value when neither source gives a non-empty position.
     */
    private String mNewsPos = NEWS_POS_LIST_PAGE;
    public ImgTxtDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        Uri uri = intent.getData();

        // The intent extra wins over the query parameter, and empty strings from either source are
        // ignored.
        String newsPos = intent.getStringExtra(EXTRA_KEY_NEWS_POS);
        if(!TextUtils.isEmpty(newsPos)) {
            mNewsPos = newsPos;
        } else {
            newsPos = getQueryParameter(EXTRA_KEY_NEWS_POS);
            if(!TextUtils.isEmpty(newsPos)) {
                mNewsPos = newsPos;
            }
        }

        if (uri != null) {
            titleAdId = uri.getQueryParameter("titleAdId");
            textBottomAdId = uri.getQueryParameter("textBottomAdId");
            textMiddleAdId = uri.getQueryParameter("textMiddleAdId");
            relationAdId = uri.getQueryParameter("relationAdId");
            String adPosStr = uri.getQueryParameter("relatedAdPos");
            // The value is URL-decoded before JSON parsing. When parsing yields null, the list
            // falls back to positions 1 through 20.
            adPosStr = CommonUtils.decodeUrl(adPosStr);
            listAdPos = CommonUtils.parseJSONArray(adPosStr);
            if (listAdPos == null) {
                listAdPos = new ArrayList<>();
                for (int i = 1; i <= 20; i++) {
                    listAdPos.add(i);
                }
            }
            String sizeStr = uri.getQueryParameter(QUERY_KEY_SIZE);
            // Passes 10 as the default page size to parseInt for a missing or unusable value.
            int defaultValue = 10;
            this.size = CommonUtils.parseInt(sizeStr, defaultValue);
        }
    }

    @Override
    public String getDeeplinkErrorMessage() {
        // Reports an error code only for deeplink launches whose news bean has an empty id.
        // Otherwise it returns null.
        if (isFromDeeplink() && TextUtils.isEmpty(mNewsBean.getId())) {
            return "newsId_value_null";
        }
        return null;
    }

    /**
     * Returns the same value as getRelationAdId.
     */
    public String getListAdId() {
        return getRelationAdId();

    }

    public List<Integer> getListAdPos() {
        return listAdPos;
    }

    public String getNewsPos() {
        return mNewsPos;
    }

    public String getRelationAdId() {
        return relationAdId;
    }

    public int getSize() {
        return size;
    }

    public String getTextBottomAdId() {
        return textBottomAdId;
    }

    public String getTextMiddleAdId() {
        return textMiddleAdId;
    }

    public String getTitleAdId() {
        return titleAdId;
    }
}
