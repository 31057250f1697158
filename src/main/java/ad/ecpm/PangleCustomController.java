/*
 * Feeds the Pangle SDK's privacy and device-identifier queries from an optional
 * CustomSdkController supplied by the host. Each override asks that controller when one was given
 * and otherwise falls back to the TTCustomController default, so passing null leaves the SDK's own
 * behaviour in place. Mediation privacy settings go through a nested adapter built once in the
 * constructor from the same controller. The adapter exists exactly when the controller does, so
 * getMediationPrivacyConfig switches to the default under the same condition as the other methods.
 */
package ad.ecpm;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.smart.system.advertisement.CustomSdkController;

import java.util.List;
import java.util.Map;

public class PangleCustomController extends TTCustomController {

    /**
     * Null means every query below uses the superclass default; it is fixed at construction, so
     * one instance never changes its source.
     */
    @Nullable
    private final CustomSdkController sdkController;
    /**
     * Set only when sdkController is non-null and never reassigned afterwards, even though it is
     * not final.
     */
    @Nullable
    private PrivacyConfigAdapter privacyConfig;

    /**
     * Building the adapter here means getMediationPrivacyConfig hands back the same adapter object
     * on every call instead of a new one each time.
     */
    public PangleCustomController(@Nullable CustomSdkController sdkController) {
        this.sdkController = sdkController;
        if (sdkController != null) {
            privacyConfig = new PrivacyConfigAdapter(sdkController);
        }
    }

    /**
     * Each device or permission method below uses the same null test to pick its source, and
     * returns the controller's answer unchanged, including a null string.
     */
    @Override
    public boolean alist() {
        if (sdkController != null) {
            return sdkController.alist();
        } else {
            return super.alist();
        }
    }

    @Nullable
    @Override
    public String getAndroidId() {
        if (sdkController != null) {
            return sdkController.getAndroidId();
        } else {
            return super.getAndroidId();
        }
    }

    @Nullable
    @Override
    public String getDevImei() {
        if (sdkController != null) {
            return sdkController.getDevImei();
        } else {
            return super.getDevImei();
        }
    }

    @Nullable
    @Override
    public String getDevOaid() {
        if (sdkController != null) {
            return sdkController.getDevOaid();
        } else {
            return super.getDevOaid();
        }
    }

    @Nullable
    @Override
    public String getMacAddress() {
        if (sdkController != null) {
            return sdkController.getMacAddress();
        } else {
            return super.getMacAddress();
        }
    }

    @Nullable
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        // Tests privacyConfig rather than sdkController, but because the constructor creates both
        // together the outcome matches the other methods.
        if (privacyConfig != null) {
            return privacyConfig;
        } else {
            return super.getMediationPrivacyConfig();
        }
    }

    @Nullable
    @Override
    public LocationProvider getTTLocation() {
        if (sdkController != null) {
            return sdkController.getTTLocation();
        } else {
            return super.getTTLocation();
        }
    }

    @Override
    public boolean isCanUseAndroidId() {
        if (sdkController != null) {
            return sdkController.isCanUseAndroidId();
        } else {
            return super.isCanUseAndroidId();
        }
    }

    @Override
    public boolean isCanUseLocation() {
        if (sdkController != null) {
            return sdkController.isCanUseLocation();
        } else {
            return super.isCanUseLocation();
        }
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        if (sdkController != null) {
            return sdkController.isCanUsePermissionRecordAudio();
        } else {
            return super.isCanUsePermissionRecordAudio();
        }
    }

    @Override
    public boolean isCanUsePhoneState() {
        if (sdkController != null) {
            return sdkController.isCanUsePhoneState();
        } else {
            return super.isCanUsePhoneState();
        }
    }

    @Override
    public boolean isCanUseWifiState() {
        if (sdkController != null) {
            return sdkController.isCanUseWifiState();
        } else {
            return super.isCanUseWifiState();
        }
    }

    @Override
    public boolean isCanUseWriteExternal() {
        if (sdkController != null) {
            return sdkController.isCanUseWriteExternal();
        } else {
            return super.isCanUseWriteExternal();
        }
    }

    @Override
    public Map<String, Object> userPrivacyConfig() {
        // The map is returned as the controller gave it; this class makes no copy.
        if (sdkController != null) {
            return sdkController.userPrivacyConfig();
        } else {
            return super.userPrivacyConfig();
        }
    }

    /**
     * Maps IMediationPrivacyConfig onto the same controller. Without a controller each list getter
     * yields null and each flag false, so OAID use, limited personal ads and programmatic
     * recommendation all read as off.
     */
    private static class PrivacyConfigAdapter implements IMediationPrivacyConfig {

        /**
         * The outer constructor only builds this adapter after checking that the controller is
         * non-null.
         */
        private final CustomSdkController sdkController;

        public PrivacyConfigAdapter(CustomSdkController sdkController) {
            this.sdkController = sdkController;
        }

        @Nullable
        @Override
        public List<String> getCustomAppList() {
            if (sdkController != null) {
                return sdkController.getCustomAppList();
            }
            return null;
        }

        @Nullable
        @Override
        public List<String> getCustomDevImeis() {
            if (sdkController != null) {
                return sdkController.getCustomDevImeis();
            }
            return null;
        }

        @Override
        public boolean isCanUseOaid() {
            if (sdkController != null) {
                return sdkController.isCanUseOaid();
            }
            return false;
        }

        @Override
        public boolean isLimitPersonalAds() {
            if (sdkController != null) {
                return sdkController.isLimitPersonalAds();
            }
            return false;
        }

        @Override
        public boolean isProgrammaticRecommend() {
            if (sdkController != null) {
                return sdkController.isProgrammaticRecommend();
            }
            return false;
        }
    }
}
