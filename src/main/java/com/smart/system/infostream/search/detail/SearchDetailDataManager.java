/*
 * Keeps a single shared, lock-guarded cache of up to five search details with least-recently-used
 * eviction. put appends at the tail and get moves each hit there, so index 0 is the oldest.
 */
package com.smart.system.infostream.search.detail;

import java.util.ArrayList;

public class SearchDetailDataManager {
    private int mMaxCount = 5;
    private ArrayList<SearchDetailBean> mCache = new ArrayList<>();

    private final Object mLock = new Object();

    private static final class Holder {
        private static final SearchDetailDataManager INSTANCE = new SearchDetailDataManager();
    }

    public static SearchDetailDataManager getInstance() {
        return SearchDetailDataManager.Holder.INSTANCE;
    }

    private SearchDetailDataManager() {

    }

    public SearchDetailBean get(String id) {
        synchronized (mLock) {
            // Scanning from the tail finds the newest copy if one id was put twice. id must be
            // non-null.
            for (int i = mCache.size() - 1; i >= 0; i--) {
                SearchDetailBean d = mCache.get(i);
                if (id.equals(d.getId())) {
                    mCache.remove(d);
                    mCache.add(d);
                    return d;
                }
            }
            return null;
        }
    }

    public void put(SearchDetailBean bean) {
        synchronized (mLock) {
            mCache.add(bean);
            // Each put adds only one entry, so dropping one head item keeps the size at mMaxCount.
            if (mCache.size() > mMaxCount) {
                mCache.remove(0);
            }
        }
    }
}
