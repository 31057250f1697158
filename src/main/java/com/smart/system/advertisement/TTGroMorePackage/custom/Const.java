/*
 * Numeric error codes passed to the mediation load-failure callback.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom;

public class Const {
    public static int LOAD_ERROR = 40000; //广告加载失败
    public static int AD_ERROR = 40001; //原生返回的错误
    public static int VIDEO_ERROR = 40002; //素材加载失败
    public static int RENDER_FAIL = 40003; //原生渲染失败
}
