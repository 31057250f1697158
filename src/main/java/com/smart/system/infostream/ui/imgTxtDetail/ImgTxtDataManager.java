/*
 * Keeps a shared, lock-guarded cache of at most five detail beans in least-recently-used order:
 * get moves a hit to the end, and put appends and evicts from the front.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import com.smart.system.infostream.network.bean.ImgTxtDetailBean;

import java.util.ArrayList;

public class ImgTxtDataManager {
    private int mMaxCount = 5;
    private ArrayList<ImgTxtDetailBean> mCache = new ArrayList<>();
    private final Object mLock = new Object();

    private static final class Holder {
        private static final ImgTxtDataManager INSTANCE = new ImgTxtDataManager();
    }

    public static ImgTxtDataManager getInstance() {
        return Holder.INSTANCE;
    }

    private ImgTxtDataManager() {}

    /**
     * Scans from the newest entry, so with duplicate ids the latest one wins; id must be non-null,
     * and a miss returns null.
     */
    public ImgTxtDetailBean get(String id) {
        synchronized (mLock) {
            for(int i=mCache.size()-1; i>=0; --i){
                ImgTxtDetailBean bean = mCache.get(i);
                if(id.equals(bean.getId())){
                    //找到的加到最后
                    mCache.remove(bean);
                    mCache.add(bean);
                    return bean;
                }
            }
        }
        return null;
    }

    public void put(ImgTxtDetailBean bean){
        synchronized (mLock) {
            // Ids are not checked, so putting the same id again adds a second entry.
            mCache.add(bean);
            if (mCache.size() > mMaxCount) {
                //丢弃掉最早一个
                mCache.remove(0);
            }
        }
    }

}
