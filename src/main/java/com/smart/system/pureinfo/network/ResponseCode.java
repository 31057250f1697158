/*
 * Holds API response codes; 0 marks a successful JsonResult, as FeedPresenter checks.
 */
package com.smart.system.pureinfo.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 响应码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResponseCode {
    int CODE_SUCCESS = 0;
}
