package com.smart.system.infostream.common.util;

import com.smart.system.commonlib.ImeiHelper;

/**
 * This class helps to get IMEI data.
 */
public class GetIMEIHelper extends ImeiHelper {

}
