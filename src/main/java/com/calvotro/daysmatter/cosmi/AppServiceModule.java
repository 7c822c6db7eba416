/*
 * Builds and hands out the app's sync, cloud, backup and local-database objects from one shared
 * context holder. Each public TypedRef field wraps a ComponentFactory tagged with a numeric id,
 * and the factory's get switch builds the object for that id, pulling its own dependencies through
 * the module's other TypedRef fields. One request therefore fans out along the dependency graph:
 * asking for the sync controller (id 8) builds the CldbManager (0), which builds the local db
 * controller (1), the realm (6), the activity provider (2), the network controllers (3, 4) and the
 * listener (5), and then the window controller (9). The AbstractController overrides are the entry
 * points that start these chains.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;
import android.content.Context;

import com.calvotro.cldb_android.CldbManager;
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController;
import com.calvotro.clover_cloud.cloudpage.DmtrCldpPlatform;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppServiceModule extends AbstractController {
    public final TypedRef<CloudPresenter> authProvider;
    public final TypedRef<CSCloudPageController> cloudPageControllerProvider;
    public final TypedRef<V3BackupHelper> backupHelperProvider;
    public final TypedRef<CldbManager> cldbManagerProvider;
    public final TypedRef<BackupUseCase> cldbRepositoryProvider;
    public final TypedRef<DmtrNetworkController> cloudControllerProvider;
    public final TypedRef<CloudSyncController> cloudNetControllerProvider;
    public final TypedRef<CldbSyncController> cloudSyncProvider;
    public final AppContextHolder contextHolder;
    public final ServiceConfig debugTools;
    public final TypedRef<NoOpSyncStateListener> localSyncListenerProvider;
    public final TypedRef<MigrationRecoveryManager> migrationRecoveryProvider;
    public final TypedRef<SyncWindowController> networkContextProvider;
    public final TypedRef<PlaceholderViewHolder> placeholderViewHolderProvider;
    public final TypedRef<io.realm.Realm> realmProvider;
    /**
     * Points at this module and is what getComponent passes to each new EmptyStateBinding.
     */
    public final AppServiceModule self = this;
    public final TypedRef<CldbLocalDbController> syncRepositoryProvider;
    public final TypedRef<CurrentActivityProvider> syncTrackerProvider;

    public AppServiceModule(AppContextHolder contextHolder, ServiceConfig debugTools) {
        this.contextHolder = contextHolder;
        this.debugTools = debugTools;
        // Each id must match the case in ComponentFactory.get that builds this field's type,
        // because the (T) casts there are unchecked and a wrong id would surface only as a
        // ClassCastException where a caller uses the value.
        this.syncTrackerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 2));
        this.syncRepositoryProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 1));
        this.cloudNetControllerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 4));
        this.cloudControllerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 3));
        this.localSyncListenerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 5));
        this.cldbManagerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 0));
        this.realmProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 6));
        this.networkContextProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 9));
        this.cloudSyncProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 8));
        this.authProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 7));
        this.placeholderViewHolderProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 10));
        this.cldbRepositoryProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 12));
        this.backupHelperProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 11));
        this.migrationRecoveryProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 13));
        this.cloudPageControllerProvider = new DoubleCheckProvider<>(new ComponentFactory<>(this, 14));
    }

    /**
     * Returns a new EmptyStateBinding on every call, each bound to this module.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public EmptyStateBinding getComponent() {
        return new EmptyStateBinding(this.self);
    }

    /**
     * Builds a fresh LocalRealmDataSource on each call around the realm from provider 6, and
     * throws NullPointerException if the holder has no context yet. Case 1 also comes through
     * here, so the local db controller reaches the realm by this route and not through a provider
     * field.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public LocalRealmDataSource getDataSource() {
        io.realm.Realm realm = this.realmProvider.get();
        Context context = (Context) this.contextHolder.context;
        Objects.requireNonNull(context);
        return new LocalRealmDataSource(context, realm);
    }

    /**
     * Fills the application's fields from providers 8, 10 and 7 and also requests the backup
     * helper (11). A call can therefore run the CldbManager setup, including its blocking
     * coroutine, on the calling thread.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public void inject(AppApplication app) {
        app.cldbSyncController = cloudSyncProvider.get();
        app.lifecycleDelegate = placeholderViewHolderProvider.get();
        app.cloudPresenter = authProvider.get();
        V3BackupHelper backupHelper = backupHelperProvider.get();
    }

    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public CurrentActivityProvider getActivityProvider() {
        return this.syncTrackerProvider.get();
    }

    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public CldbSyncController getSyncController() {
        return this.cloudSyncProvider.get();
    }

    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public CloudPresenter getCloudPresenter() {
        return this.authProvider.get();
    }

    /**
     * Unlike getDataSource, this reads the CldbManager, so it can trigger case 0 with its asset
     * reads and blocking setup. A null context throws before the manager is requested.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public CldbDataSource getCldbDataSource() {
        Context context = (Context) this.contextHolder.context;
        Objects.requireNonNull(context);
        CldbManager manager = this.cldbManagerProvider.get();
        return new CldbDataSource(context, manager);
    }

    /**
     * Returns the V3BackupHelper from provider 11, so getting it can build the CldbManager through
     * providers 12 and 8.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public V3BackupHelper provideWorkManager() {
        return backupHelperProvider.get();
    }

    /**
     * This module sets no flags, and callers always get FlagSet.EMPTY.
     */
    @Override // com.calvotro.daysmatter.cosmi.AbstractController
    public FlagSet getContextFixFlags() {
        return FlagSet.EMPTY;
    }

    /**
     * Deferred builder behind every provider field: it holds only the module and an id, and its
     * get is what constructs the object for that id.
     */
    public static final class ComponentFactory<T> implements TypedRef<T> {
        public final AppServiceModule module;
        public final int id;

        public ComponentFactory(AppServiceModule module, int id) {
            this.module = module;
            this.id = id;
        }

        /**
         * Dependencies: 0 needs 1, 3 and 5; 1 needs the realm (6) and 2; 3 needs 4; 7 needs 8 and
         * 3; 8 needs 0 and 9; 11 needs 12, 8 and 2; 12 needs 0; 13 needs 11 and 2; 14 needs 4. Keep this graph
         * acyclic: a case reaching back to its own provider would call get again before any value
         * exists.
         */
        @Override // com.calvotro.daysmatter.cosmi.TypedRef
        public T get() {
            // Any id outside 0 to 14 reaches default and throws an AssertionError carrying the id,
            // so adding a provider needs both a new id and a new case.
            switch (this.id) {
                // Reads the versioned schema and the remote-value schema from the app assets, then
                // runs ProvideCldbManagerCoroutine with runBlocking. The caller's thread waits
                // until that setup ends, and only then is the manager returned.
                case 0: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    CldbLocalDbController localDbController = this.module.syncRepositoryProvider.get();
                    DmtrNetworkController cloudController = this.module.cloudControllerProvider.get();
                    NoOpSyncStateListener localListener = this.module.localSyncListenerProvider.get();
                    // These checks throw with the given parameter name if any dependency came back
                    // null, before any asset is read.
                    Intrinsics.checkNotNullParameter(localDbController, "cldbLocalDbController");
                    Intrinsics.checkNotNullParameter(cloudController, "cldbNetWorkController");
                    Intrinsics.checkNotNullParameter(localListener, "localSyncStateListener");
                    String readAssetText = ViewExtensionsKtKt.readAssetText(context, "cl_assets_dmtr/android_cloudkit/schema_with_version.json");
                    String remoteValueText = ViewExtensionsKtKt.readAssetText(context, "schema/schema_remote_value.json");
                    CldbManager cldbManager = new CldbManager();
                    JobLogger.INSTANCE.log("CldbModule", () -> "provideCldbManager");
                    ProvideCldbManagerCoroutine setup = new ProvideCldbManagerCoroutine(cldbManager, context, readAssetText, remoteValueText, localDbController, cloudController, localListener, null);
                    CoroutineHelper.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, setup);
                    return (T) cldbManager;
                }
                // Builds the local db controller from a new LocalRealmDataSource, which opens the
                // realm through provider 6, and from the activity provider.
                case 1: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    LocalRealmDataSource localRealmDataSource = this.module.getDataSource();
                    CurrentActivityProvider activityProvider = this.module.syncTrackerProvider.get();
                    return (T) new CldbLocalDbController(context, localRealmDataSource, activityProvider);
                }
                case 2:
                    return (T) new CurrentActivityProvider();
                case 3: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    CloudSyncController cloudNetController = this.module.cloudNetControllerProvider.get();
                    Intrinsics.checkNotNullParameter(cloudNetController, "cloudNetController");
                    boolean debugMode = AppApplication.debugMode;
                    return (T) new DmtrNetworkController(context, cloudNetController, null, false);
                }
                case 4: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    // Comes from CloudSyncController.Provider.getInstance rather than from a
                    // constructor; providers 3 and 14 both take it through
                    // cloudNetControllerProvider.
                    return (T) CloudSyncController.Provider.getInstance(context);
                }
                case 5:
                    return (T) new NoOpSyncStateListener();
                // Checks that a context exists even though it is not passed on, then opens the
                // realm by running RealmOpenBlock on the IO dispatcher with runBlocking. The
                // caller waits for this, and a null result throws through
                // checkNotNullExpressionValue.
                case 6: {
                    Objects.requireNonNull((Context) this.module.contextHolder.context);
                    Object realms = CoroutineHelper.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), new RealmOpenBlock(2, null));
                    Intrinsics.checkNotNullExpressionValue(realms, "runBlocking(...)");
                    return (T) realms;
                }
                case 7: {
                    CldbSyncController syncController = this.module.cloudSyncProvider.get();
                    DmtrNetworkController networkController = this.module.cloudControllerProvider.get();
                    return (T) new CloudPresenter(syncController, networkController);
                }
                case 8: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    // Requesting the manager here is what triggers case 0 when the sync controller
                    // is the first thing asked for.
                    CldbManager cldbManager = this.module.cldbManagerProvider.get();
                    SyncWindowController networkContext = this.module.networkContextProvider.get();
                    return (T) new CldbSyncController(context, cldbManager, networkContext);
                }
                case 9:
                    return (T) new SyncWindowController();
                case 10:
                    return (T) new PlaceholderViewHolder();
                case 11: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    BackupUseCase cldbRepo = this.module.cldbRepositoryProvider.get();
                    CldbSyncController sync = this.module.cloudSyncProvider.get();
                    CurrentActivityProvider activityProvider = this.module.syncTrackerProvider.get();
                    return (T) new V3BackupHelper(context, cldbRepo, sync, activityProvider);
                }
                case 12: {
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    CldbManager cldbManager = this.module.cldbManagerProvider.get();
                    return (T) new BackupUseCase(context, cldbManager);
                }
                case 13: {
                    V3BackupHelper backupHelper = this.module.backupHelperProvider.get();
                    CurrentActivityProvider activityProvider = this.module.syncTrackerProvider.get();
                    return (T) new MigrationRecoveryManager(backupHelper, activityProvider);
                }
                case 14: {
                    // The cloud pages' controller, made at the application's start (AppApplication.onCreate).
                    Context context = (Context) this.module.contextHolder.context;
                    Objects.requireNonNull(context);
                    CloudSyncController cloudNetController = this.module.cloudNetControllerProvider.get();
                    // The application context, not the held context itself, is the Application
                    // handed to createController.
                    return (T) DmtrCldpPlatform.createController((Application) context.getApplicationContext(), cloudNetController);
                }
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
