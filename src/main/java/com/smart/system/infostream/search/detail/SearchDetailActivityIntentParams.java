/*
 * Packs and unpacks the launch parameters for a search-result detail screen. The static putExtra
 * writes a search result and four ad ids, fetched from SearchSdkManager, into an Intent. The
 * constructor reads them back together with the news position. From the Intent's data URI it also
 * reads the related-ad positions and a size. All parsing happens once in the constructor, and the
 * getters only return the stored fields.
 */
package com.smart.system.infostream.search.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.activity.BaseActivityIntentParams;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivityIntentParams extends BaseActivityIntentParams {

    public static final String KEY_SEARCH_RESULT = "searchResult";
    /**
     * These four keys serve both as Intent extra keys and as the names that putExtra passes to
     * SearchSdkManager.getAdId, so each ad id is stored under the same key it was looked up with.
     */
    public static final String KEY_TITLE_AD_ID = "titleAdId";
    public static final String KEY_TEXT_BOTTOM_AD_ID = "textBottomAdId";
    public static final String KEY_TEXT_MIDDLE_AD_ID = "textMiddleAdId";
    public static final String KEY_RELATION_AD_ID = "relationAdId";

    public static final String EXTRA_KEY_NEWS_POS = "newsPos";
    public static final String NEWS_POS_LIST_PAGE = "0";
    public static final String NEWS_POS_RELATION = "1";
    public static final String QUERY_KEY_SIZE = "size";

    private final SearchResultItemBean mSearchResultItemBean;
    /**
     * Stays at the list-page position "0" unless the Intent extra or the URI query gives a
     * non-empty value.
     */
    private String mNewsPos = NEWS_POS_LIST_PAGE;
    private String titleAdId;
    private String textBottomAdId;
    private String textMiddleAdId;
    private String relationAdId;
    private List<Integer> listAdPos;
    private int size;

    /**
     * Does nothing for a null bean, so no ad ids are written without a search result either.
     */
    public static void putExtra(Intent intent, SearchResultItemBean bean) {
        if (bean != null) {
            intent.putExtra(SearchDetailActivityIntentParams.KEY_SEARCH_RESULT, bean);
            intent.putExtra(SearchDetailActivityIntentParams.KEY_TITLE_AD_ID, SearchSdkManager.getInstance().getAdId(SearchDetailActivityIntentParams.KEY_TITLE_AD_ID));
            intent.putExtra(SearchDetailActivityIntentParams.KEY_TEXT_BOTTOM_AD_ID, SearchSdkManager.getInstance().getAdId(SearchDetailActivityIntentParams.KEY_TEXT_BOTTOM_AD_ID));
            intent.putExtra(SearchDetailActivityIntentParams.KEY_TEXT_MIDDLE_AD_ID, SearchSdkManager.getInstance().getAdId(SearchDetailActivityIntentParams.KEY_TEXT_MIDDLE_AD_ID));
            intent.putExtra(SearchDetailActivityIntentParams.KEY_RELATION_AD_ID, SearchSdkManager.getInstance().getAdId(SearchDetailActivityIntentParams.KEY_RELATION_AD_ID));
        }
    }

    public SearchDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        Uri uri = intent.getData();
        // A missing extra falls back to an empty bean, so getSearchResultItemBean never returns
        // null.
        SearchResultItemBean bean = (SearchResultItemBean) intent.getSerializableExtra(SearchDetailActivityIntentParams.KEY_SEARCH_RESULT);
        if (bean != null) {
            mSearchResultItemBean = bean;
        } else {
            mSearchResultItemBean = new SearchResultItemBean();
        }
        // The Intent extra takes priority over the query parameter looked up through the base
        // class, and an empty string in either place counts as absent.
        String newsPos = intent.getStringExtra(EXTRA_KEY_NEWS_POS);
        if (!TextUtils.isEmpty(newsPos)) {
            mNewsPos = newsPos;
        } else {
            newsPos = getQueryParameter(EXTRA_KEY_NEWS_POS);
            if (!TextUtils.isEmpty(newsPos)) {
                mNewsPos = newsPos;
            }
        }
        titleAdId = getValue(SearchDetailActivityIntentParams.KEY_TITLE_AD_ID);
        textBottomAdId = getValue(SearchDetailActivityIntentParams.KEY_TEXT_BOTTOM_AD_ID);
        textMiddleAdId = getValue(SearchDetailActivityIntentParams.KEY_TEXT_MIDDLE_AD_ID);
        relationAdId = getValue(SearchDetailActivityIntentParams.KEY_RELATION_AD_ID);
        // Without a data URI, listAdPos stays null and size stays 0, so callers of getListAdPos
        // and getSize must handle those values.
        if (uri != null) {
            String parameter = uri.getQueryParameter("relatedAdPos");
            // The query value is URL-decoded before being parsed as a JSON array, and a null parse
            // result triggers the default list below.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(parameter));
            if (listAdPos == null) {
                // Default related ad positions: 1 through 20
                listAdPos = new ArrayList<>();
                for (int i = 1; i <= 20; i++) {
                    listAdPos.add(i);
                }
            }
            // Passes 10 to parseInt as the fallback when the size query parameter cannot supply a
            // value.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 10);
        }
    }

    public SearchResultItemBean getSearchResultItemBean() {
        return mSearchResultItemBean;
    }

    public String getNewsPos() {
        return mNewsPos;
    }

    public String getTitleAdId() {
        return titleAdId;
    }

    public String getTextBottomAdId() {
        return textBottomAdId;
    }

    public String getTextMiddleAdId() {
        return textMiddleAdId;
    }

    public String getRelationAdId() {
        return relationAdId;
    }

    /**
     * Returns null when the Intent had no data URI; otherwise returns the parsed positions or the
     * default 1 through 20.
     */
    public List<Integer> getListAdPos() {
        return listAdPos;
    }

    public int getSize() {
        return size;
    }
}
