/*
 * Adds no members; every method comes from the `DeviceIdUtils` superclass.
 */
package tibl.embedded.sdk.lib.core.feed.infostream.common.util;

import com.smart.system.commonlib.DeviceIdUtils;

public class GetIMEIHelper extends DeviceIdUtils {
}
