package pending;

import com.smart.system.advertisement.AdRequest;

/**
 * A load that arrived while the loader was busy: kept in the loader's queue and started when
 * the running load ends.
 */
public class PendingLoad {
    public final AdRequest request;
    public final int count;
    public final boolean preLoad;
    public final boolean internalPreLoad;

    public PendingLoad(AdRequest request, int count, boolean preLoad, boolean internalPreLoad) {
        this.request = request;
        this.count = count;
        this.preLoad = preLoad;
        this.internalPreLoad = internalPreLoad;
    }
}
