/*
 * Serves as the base for per-source extras attached to a news item. Subclasses supply download
 * progress and status, impression handling and status-listener wiring. dataSource is fixed by the
 * constructor and is serialized.
 */
package com.smart.system.infostream.entity;

import android.view.View;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 与下游数据源相关的信息流数据。 抽象类
 */
@Keep
public abstract class InfoNewsExtra implements Serializable {
    @Expose
    @SerializedName("dataSource")
    public int dataSource;
    /**
     * Is transient, so it is null after deserialization until setInfoNewsBean links the owning
     * item again.
     */
    protected transient InfoStreamNewsBean infoNewsBean; //所属的新闻对象

    public InfoNewsExtra(int dataSource) {
        this.dataSource = dataSource;
    }

    public abstract int getAppDownProgress();

    public abstract AppDownStatus getAppDownStatus();

    public InfoStreamNewsBean getInfoNewsBean() {
        return infoNewsBean;
    }

    public abstract void handleNewsImpression(final View view);

    public abstract void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener);

    public void setInfoNewsBean(InfoStreamNewsBean infoNewsBean) {
        this.infoNewsBean = infoNewsBean;
    }

}
