package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * Thread pool executor with a bounded queue of 100 tasks.
 * Also provides a pool size derived from the number of CPU cores.
 */
public final class CpuBoundExecutor extends ThreadPoolExecutor {

    public static final int CPU_POOL_SIZE;

    static {
        // Count the cpuN entries in sysfs, falling back to the runtime's processor count
        Pattern CPU_DEVICE_PATTERN = Pattern.compile("cpu[0-9]+");
        int cpuCount = 0;
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            PatternFileFilter cpuDeviceMatcher = new PatternFileFilter(CPU_DEVICE_PATTERN);
            File[] cpuDevices = cpuDir.listFiles(cpuDeviceMatcher);
            // listFiles returns null when the directory is missing or unreadable, and that counts
            // as zero.
            cpuCount = (cpuDevices != null) ? cpuDevices.length : 0;
        } catch (SecurityException e) {
            cpuCount = 0;
        }
        // Zero means sysfs gave nothing, so the runtime's count is used.
        if (cpuCount <= 0) {
            cpuCount = Runtime.getRuntime().availableProcessors();
        }
        // Two threads per core plus one. For example, 4 cores give 9, and 1 is the floor.
        int poolSize = (cpuCount > 0) ? (1 + (2 * cpuCount)) : 1;
        CPU_POOL_SIZE = poolSize;
    }

    /**
     * mutex.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * constructor.
     * @param corePoolSize core pool size.
     * @param maximumPoolSize maximum pool size.
     */
    public CpuBoundExecutor(final int corePoolSize, final int maximumPoolSize) {
        // Idle threads above core size end at once. With 100 tasks queued and all threads busy,
        // the default policy rejects further submissions.
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(100));
        this.lock.newCondition();
    }

    /**
     * {@inheritDoc}
     *
     * @param thread thread.
     * @param runnable runnable.
     */
    @Override
    public final void beforeExecute(final Thread thread, final Runnable runnable) {
        super.beforeExecute(thread, runnable);
        ReentrantLock thisLock = this.lock;
        // Blocks the worker until the lock is free, then releases it at once. Holding the lock
        // elsewhere pauses tasks before they start.
        thisLock.lock();
        thisLock.unlock();
    }

}
