package com.smart.system.commonlib.network.service;

/**
 * oppo接口
 */
public interface OppoService {

}
