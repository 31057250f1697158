package com.smart.system.infostream.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求场景 scene 值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReqScene {
    /**
     *
     * 列表接口 scene 默认请求值
     */
    int  SCENE_DEFAULT = 0;

    /**
     * 通过 API 获取数据
     */
    int SCENE_API_MIXED = 1;


    /**
     * 桌面组件
     */
    int  WIDGET = 2;
}
