/*
 * Abstract type combining four interfaces, including ComponentMarker, with no own members.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class AbstractHost implements SettingActivityComponentInjector, ActivityFactoryEntryPoint, GeneratedComponent, ComponentMarker {
}
