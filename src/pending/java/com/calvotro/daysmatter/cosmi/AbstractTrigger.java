package com.calvotro.daysmatter.cosmi;

/**
 * Joins view model and component entry point interfaces without adding members.
 */
public abstract class AbstractTrigger implements ViewModel2, ActivityComponents.ComponentEntryPoint, ComponentAccess.EntryPoint, ComponentMarker {
}
