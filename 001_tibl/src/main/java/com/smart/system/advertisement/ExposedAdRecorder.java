package com.smart.system.advertisement;

public class ExposedAdRecorder {
    public Object exposedPosIds;
}
