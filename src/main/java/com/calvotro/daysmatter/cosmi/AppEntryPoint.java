package com.calvotro.daysmatter.cosmi;

/**
 * The app component's entry point for the backup helper (LazyMessageSupplier, SettingListAdapter).
 */
public interface AppEntryPoint {
    V3BackupHelper provideWorkManager();
}
