package com.calvotro.daysmatter.cosmi;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import server.AccountRoutes;
import server.AppServer;

/**
 * Starts the server stand-in (stubs/server) and points the app's server settings at it before
 * the Application's onCreate reads them: a test or the start takes it with
 * {@code @Config(shadows = ServerSetup.class)}, and the Application's attach (where its context is
 * set, before onCreate) writes the settings, as a debug screen's settings kept from an earlier run
 * would be. Also gives this host what a device has: Retrofit's callbacks on the main thread and
 * an AndroidKeyStore (AndroidKeyStoreProvider).
 */
@Implements(Application.class)
public class ServerSetup extends ShadowApplication {
    /** The running stand-in. */
    public static AppServer server;

    @RealObject private Application app;

    @Implementation
    protected void attach(Context context) {
        reflector(ApplicationReflector.class, app).attach(context);
        if (app instanceof AppApplication) { // not the system's Application that Robolectric makes first
            start(app);
        }
    }

    @ForType(Application.class)
    interface ApplicationReflector {
        @Direct
        void attach(Context context);
    }

    /** Starts the stand-in and writes the app's server settings for it. */
    public static AppServer start(Context context) {
        try {
            if (server != null) {
                server.stop();
            }
            server = AppServer.start(); // one per test's application, with nothing kept from another test
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String url = server.url();
        context.getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).edit()
                .putString("CPKCUU", url + "api/v2/")
                .putString("CPKCSU", url + "api/")
                .putString("CPKCCU", url + "api/v2/")
                .putString(PopupPrefs.ANALYTICS_URL_KEY, url)
                .putString(PopupPrefs.HISTORY_URL_KEY, url + "api/on_this_day")
                .putString(PopupPrefs.NEWS_URL_KEY, url)
                .putString(PopupPrefs.HELP_URL_KEY, url + "app/android/help")
                .putString(PopupPrefs.PAY_URL_KEY, url)
                .putString(PopupPrefs.SENTRY_DSN_KEY, url.replace("://", "://public@") + "17")
                .commit();
        Urls.baseUrl = url + "app/";
        CSPreferenceStore.alertChecked = false; // a new process reads these settings, not an earlier test's
        CloudSyncController.instance = null; // and builds its account controller with them
        mainThreadCallbacks();
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(new AndroidKeyStoreProvider());
        }
        return server;
    }

    /** Lets the app's calls reach the stand-in and their answers run on the main thread, until done holds (at most 10 s). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * An account on the stand-in, signed up and confirmed through the app's own calls (as the
     * sign-up form and the confirm page make them), with the code the server would mail; the app
     * keeps it signed in.
     */
    public static void signIn(Context context, String name) throws InterruptedException {
        CloudSyncController controller = CloudSyncController.Provider.getInstance(context);
        com.calvotro.clover_cloud.net_controller.CSUserController.signUpWithName(controller.getAccountApi(), new SignInCallback(controller),
                name + "@mail.test", name, "secret1", controller.getDeviceInfo(), true, false);
        await(() -> CloudUserStore.getCachedUser(context) != null);
        com.calvotro.clover_cloud.net_controller.CSUserController.confirmWithCode(controller.getAccountApi(), new SignInCallback(controller),
                AccountRoutes.codes.get(name), false);
        await(() -> Boolean.TRUE.equals(CloudUserStore.getCachedUser(context).getConfirmed()));
    }

    /**
     * Retrofit runs callbacks on the main thread on a device, picking its Android platform by the
     * VM's name ("Dalvik"); here the VM has another name, so that name is given while Retrofit's
     * platform is chosen, and only then.
     */
    private static void mainThreadCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ServerSetup.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
