package com.calvotro.daysmatter.cosmi;

/**
 * The app component's module instance that LazySingleton hands to AppServiceModule; it holds no
 * settings of its own.
 */
public final class ServiceConfig {
    public ServiceConfig() {
    }
}
