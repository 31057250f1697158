package com.smart.system.commonlib.idsdk.client;

/**
 * Qiku's in-process OAID reader, used by QikuImpl when its id service is not used. Qiku devices
 * publish the OAID through the com.qiku.id service only, so this reader has nothing to read and
 * answers null (QikuImpl then reports no id).
 */
class AdConfigManager {

    String readOaid() {
        return null;
    }
}
