/*
 * Concrete AbstractObserver subclass that adds no members of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class DefaultModule extends AbstractObserver {}
