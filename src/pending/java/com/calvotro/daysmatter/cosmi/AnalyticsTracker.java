/*
 * Keeps one analytics front end per process and runs all of its work as tasks on a single
 * background thread. getInstance creates the tracker lazily. The constructor builds the executor,
 * then looks up the google_app_id string resource. If an app id exists but the analytics class
 * named in the check cannot be loaded, the tracker disables itself and stops. Otherwise it queues
 * an InitTask and registers lifecycle callbacks that turn every Activity event into another queued
 * task. Each Task checks the shared disabled flag before running. Failures go to handleError,
 * which can disable the tracker or queue an ErrorReportTask.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsTracker
{
    /**
     * Volatile, and assigned only inside the synchronized null check in getInstance, so at most
     * one tracker is built through that path.
     */
    public static volatile AnalyticsTracker instance;
    public int counter;
    public volatile AdMeasurer measurer;
    public final String logTag;
    public final SystemClockSource clock;
    public final ExecutorService executor;
    public final AndroidLogger logger;
    /**
     * Once true it stays true: it is only set directly or ORed in by handleError, and nothing
     * resets it.
     */
    public boolean disabled;
    
    public AnalyticsTracker(final Context context, final Bundle bundle) {
        super();
        this.logTag = "";
        this.clock = SystemClockSource.INSTANCE;
        final ScionFrontendThreadFactory threadFactory = new ScionFrontendThreadFactory();
        threadFactory.delegate = Executors.defaultThreadFactory();
        // One core thread, one maximum thread and an unbounded queue mean tasks run one at a time
        // in FIFO order. allowCoreThreadTimeOut lets the idle thread end after 60 seconds, and the
        // next submit starts a new one.
        final ThreadPoolExecutor service = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        service.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor setters, so holders of this field cannot
        // reconfigure the pool.
        this.executor = Executors.unconfigurableExecutorService(service);
        this.logger = new AndroidLogger(1);
        new ArrayList<>();
        // An IllegalStateException while resolving the app id leaves this block early, skipping
        // the classpath check, so initialization still goes ahead.
        appIdCheck: {
            String appId;
            try {
                final String packageName = PackageResolver.resolve(context);
                final Resources resources = context.getResources();
                final int identifier = resources.getIdentifier("google_app_id", "string",
                        TextUtils.isEmpty(packageName) ? PackageResolver.resolve(context) : packageName);
                appId = null;
                // getIdentifier returns 0 when the resource is absent; then appId stays null and
                // the classpath check is skipped.
                if (identifier != 0) {
                    try {
                        appId = resources.getString(identifier);
                    }
                    catch (Resources.NotFoundException ex) {
                    }
                }
            }
            catch (IllegalStateException ex2) {
                break appIdCheck;
            }
            // An app id without Firebase Analytics on the classpath disables the tracker
            if (appId != null) {
                try {
                    Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, AnalyticsTracker.class.getClassLoader());
                }
                catch (ClassNotFoundException ex3) {
                    this.disabled = true;
                    // Returning here means no InitTask and no lifecycle callbacks, so the
                    // constructor queues nothing.
                    return;
                }
            }
        }
        // Queued before any lifecycle task can exist, so on the single FIFO worker it runs first.
        this.submit(new InitTask(this, context, bundle));
        final Application application = (Application)context.getApplicationContext();
        // With no application context, lifecycle callbacks are not registered and only the
        // InitTask is queued.
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
    
    public static AnalyticsTracker getInstance(final Context context, final Bundle bundle) {
        Guard.notNull(context);
        // The unlocked check is the fast path and the locked re-check stops two racing threads
        // from both constructing. The context and bundle of later calls are ignored.
        if (AnalyticsTracker.instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (AnalyticsTracker.instance == null) {
                    AnalyticsTracker.instance = new AnalyticsTracker(context, bundle);
                }
            }
        }
        return AnalyticsTracker.instance;
    }
    
    public final void submit(final Task task) {
        this.executor.execute(task);
    }
    
    /**
     * When the first flag is true the tracker is disabled and nothing is reported. Otherwise the
     * second flag alone decides whether an ErrorReportTask is queued. Task.run always passes false
     * first, so a task failure never disables the tracker.
     */
    public final void handleError(final Exception ex, final boolean b, final boolean b2) {
        this.disabled |= b;
        if (b) {
            return;
        }
        if (b2) {
            this.submit(new ErrorReportTask(this, ex));
        }
    }
    
    public abstract class Task implements Runnable
    {
        /**
         * Both times are taken when the task is constructed on the submitting thread, not when it
         * later runs.
         */
        public final long startWallTime;
        public final long startElapsedTime;
        public final boolean reportErrors;
        
        public Task(final boolean reportErrors) {
            super();
            AnalyticsTracker.this.clock.getClass();
            this.startWallTime = System.currentTimeMillis();
            AnalyticsTracker.this.clock.getClass();
            this.startElapsedTime = SystemClock.elapsedRealtime();
            this.reportErrors = reportErrors;
        }
        
        public void onComplete() {
        }
        
        @Override
        public final void run() {
            final AnalyticsTracker tracker = AnalyticsTracker.this;
            if (tracker.disabled) {
                this.onComplete();
                return;
            }
            try {
                this.runTask();
            }
            catch (Exception ex) {
                tracker.handleError(ex, false, this.reportErrors);
                this.onComplete();
            }
        }
        
        public abstract void runTask() throws RemoteException;
    }
    
    /**
     * Every callback except onActivitySaveInstanceState only queues a task and returns at once.
     */
    public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public final void onActivityCreated(final Activity activity, final Bundle bundle) {
            AnalyticsTracker.this.submit(new ActivityCreatedCallback(this, bundle, activity));
        }
        
        @Override
        public final void onActivityDestroyed(final Activity activity) {
            AnalyticsTracker.this.submit(new ActivityDestroyedCallback(this, activity));
        }
        
        @Override
        public final void onActivityPaused(final Activity activity) {
            AnalyticsTracker.this.submit(new ActivityPausedCallback(this, activity));
        }
        
        @Override
        public final void onActivityResumed(final Activity activity) {
            AnalyticsTracker.this.submit(new ActivityResumeCallback(this, activity));
        }
        
        @Override
        public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
            // The receiver is handed to the queued task and read back on this thread through
            // zza(50L). A null result leaves the outgoing state bundle untouched; otherwise its
            // entries are merged into it.
            final zzdi bundleReceiver = new zzdi();
            AnalyticsTracker.this.submit(new ActivitySaveStateCallback(this, activity, bundleReceiver));
            final Bundle saved = bundleReceiver.zza(50L);
            if (saved != null) {
                bundle.putAll(saved);
            }
        }
        
        @Override
        public final void onActivityStarted(final Activity activity) {
            AnalyticsTracker.this.submit(new ActivityStartedCallback(this, activity));
        }
        
        @Override
        public final void onActivityStopped(final Activity activity) {
            AnalyticsTracker.this.submit(new ActivityStoppedCallback(this, activity));
        }
    }
}
