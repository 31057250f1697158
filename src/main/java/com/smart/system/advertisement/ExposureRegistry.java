package com.smart.system.advertisement;

import java.util.Set;

/**
 * The name some ad views use for the set of partner position ids shown in this process
 * (the same set as BaseAdLoader.exposedPosIds).
 */
public final class ExposureRegistry {
    /**
     * A synchronized set: iterating it needs a synchronized block on the set.
     */
    public static final Set<String> exposedPosIds = BaseAdLoader.exposedPosIds;

    private ExposureRegistry() {
    }
}
