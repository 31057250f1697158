/*
 * Holds an ad configuration fixed at construction together with an integer count that starts at
 * zero and can be read and overwritten freely.
 */
package app.ad.task;

import com.smart.system.advertisement.config.AdConfigData;

public class AdConfigHolder {
    private AdConfigData config;
    private int count = 0;

    public AdConfigHolder(AdConfigData config) {
        this.config = config;
    }

    public AdConfigData getConfig() {
        return config;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
