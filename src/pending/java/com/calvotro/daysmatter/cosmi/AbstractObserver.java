/*
 * Abstract type joining ObserverComponents.EntryPoint and ComponentMarker, with no members of its
 * own.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class AbstractObserver implements ObserverComponents.EntryPoint, ComponentMarker {
}
