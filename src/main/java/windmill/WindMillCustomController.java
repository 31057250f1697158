package windmill;

import com.smart.system.advertisement.CustomSdkController;
import com.windmill.sdk.WMCustomController;

/**
 * Passes the host's CustomSdkController switches on to the ToBid (WindMill) SDK. Without a
 * host controller the SDK defaults apply.
 */
public class WindMillCustomController extends WMCustomController {
    /**
     * May be null. Every method then returns the WindMill default.
     */
    private final CustomSdkController controller;

    public WindMillCustomController(CustomSdkController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isCanUseLocation() {
        return controller == null ? super.isCanUseLocation() : controller.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return controller == null ? super.isCanUsePhoneState() : controller.isCanUsePhoneState();
    }

    @Override
    public String getDevImei() {
        // The host's value is passed on as it is.
        return controller == null ? super.getDevImei() : controller.getDevImei();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return controller == null ? super.isCanUseAndroidId() : controller.isCanUseAndroidId();
    }

    @Override
    public String getAndroidId() {
        return controller == null ? super.getAndroidId() : controller.getAndroidId();
    }

    @Override
    public boolean isCanUseWifiState() {
        // Follows the host's wifi-state switch. getMacAddress also comes from the host.
        return controller == null ? super.isCanUseWifiState() : controller.isCanUseWifiState();
    }

    @Override
    public String getMacAddress() {
        return controller == null ? super.getMacAddress() : controller.getMacAddress();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        // Storage use follows the host's write-external switch.
        return controller == null ? super.isCanUseWriteExternal() : controller.isCanUseWriteExternal();
    }

    @Override
    public String getDevOaid() {
        // The host's OAID is passed on as it is.
        return controller == null ? super.getDevOaid() : controller.getDevOaid();
    }

    @Override
    public boolean isCanUseAppList() {
        // App-list use follows the host's alist() switch.
        return controller == null ? super.isCanUseAppList() : controller.alist();
    }
}
