/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.monitor;

public final class MonitorData {
    private final int value;

    public MonitorData(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
