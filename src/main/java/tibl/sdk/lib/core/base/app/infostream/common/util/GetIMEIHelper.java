/*
 * Exposes the common library's DeviceIdUtils under this package, adding no members.
 */
package tibl.sdk.lib.core.base.app.infostream.common.util;

import com.smart.system.commonlib.DeviceIdUtils;

public class GetIMEIHelper extends DeviceIdUtils {

}
