package topon;

import com.smart.system.advertisement.CustomSdkController;

/**
 * Passes the host's CustomSdkController switches on to the Kuaishou SDK (through TopOn's KS
 * adapter). Without a host controller the Kuaishou defaults apply.
 */
public class KsCustomController extends com.kwad.sdk.api.KsCustomController {
    /**
     * May be null. Every method then returns the Kuaishou default.
     */
    private final CustomSdkController controller;

    public KsCustomController(CustomSdkController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canReadLocation() {
        return controller == null ? super.canReadLocation() : controller.isCanUseLocation();
    }

    @Override
    public boolean canUsePhoneState() {
        return controller == null ? super.canUsePhoneState() : controller.isCanUsePhoneState();
    }

    /**
     * The host's value is passed on as it is.
     */
    @Override
    public String getImei() {
        return controller == null ? super.getImei() : controller.getDevImei();
    }

    @Override
    public String getAndroidId() {
        return controller == null ? super.getAndroidId() : controller.getAndroidId();
    }

    @Override
    public boolean canUseOaid() {
        return controller == null ? super.canUseOaid() : controller.isCanUseOaid();
    }

    @Override
    public String getOaid() {
        return controller == null ? super.getOaid() : controller.getDevOaid();
    }

    @Override
    public boolean canUseMacAddress() {
        // The MAC address switch follows the host's wifi-state switch.
        return controller == null ? super.canUseMacAddress() : controller.isCanUseWifiState();
    }

    @Override
    public String getMacAddress() {
        return controller == null ? super.getMacAddress() : controller.getMacAddress();
    }

    @Override
    public boolean canUseStoragePermission() {
        // Storage use follows the host's write-external switch.
        return controller == null ? super.canUseStoragePermission() : controller.isCanUseWriteExternal();
    }

    @Override
    public boolean canReadInstalledPackages() {
        // Reading installed packages follows the host's alist() switch.
        return controller == null ? super.canReadInstalledPackages() : controller.alist();
    }
}
