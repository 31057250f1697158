package com.smart.system.advertisement;

public class ExposureRegistry {
    public Object exposedPosIds;
}
