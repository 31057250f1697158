/*
 * Implemented by items that can hold an ExpNewsBean, read and set by id and title.
 */
package com.smart.system.infostream.entity;

public interface IExpNewsAble {
    String getId();

    void setExpNewsBean(ExpNewsBean mExpNewsBean);

    ExpNewsBean getExpNewsBean();

    String getTitle();
}
