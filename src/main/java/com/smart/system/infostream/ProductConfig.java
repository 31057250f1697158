package com.smart.system.infostream;

/**
 * 产品配置
 */
public class ProductConfig {

    //产品版本名
    public static final String VERSION_NAME = "2.66.6";
}
