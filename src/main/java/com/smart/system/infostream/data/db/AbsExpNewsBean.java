/*
 * Minimal IExpNewsAble holding only an id, so DbExpNewsUtils.checkExp can match it by id and
 * attach the stored exposure record through setExpNewsBean.
 */
package com.smart.system.infostream.data.db;

import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.IExpNewsAble;

public class AbsExpNewsBean implements IExpNewsAble {
    private String newsId;
    private ExpNewsBean expNewsBean;

    public AbsExpNewsBean(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public ExpNewsBean getExpNewsBean(){
        return expNewsBean;
    }

    @Override
    public String getId() {
        return newsId;
    }

    @Override
    public String getTitle() {
        // A null title keeps this item out of checkExp's title query, so only its id is matched.
        return null;
    }

    @Override
    public void setExpNewsBean(ExpNewsBean expNewsBean) {
        this.expNewsBean = expNewsBean;
    }

}
