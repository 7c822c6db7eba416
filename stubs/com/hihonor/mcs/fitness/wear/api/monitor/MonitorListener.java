/*
 * Stand-in for the Honor Wear Kit SDK (com.hihonor.mcs.fitness.wear), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.hihonor.mcs.fitness.wear.api.monitor;

public interface MonitorListener {
    void onChanged(int errorCode, MonitorItem item, MonitorData data);
}
