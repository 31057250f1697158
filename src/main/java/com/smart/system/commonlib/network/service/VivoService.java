/*
 * Empty service interface in the network service package, declaring no methods.
 */
package com.smart.system.commonlib.network.service;

public interface VivoService {

}
