/*
 * One shared instance holding a copy-on-write list of listeners, so threads iterating the list
 * never hit concurrent-modification errors while others add or remove entries.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
