/*
 * Holds a set of StringPair listeners and a static instance slot that starts as null. Callers get
 * a read-only view of the set, never the set itself.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 监听器注册表
 */
public final class ListenerRegistry2 {

    public static volatile ListenerRegistry2 instance = null;

    /**
     * 监听器集合
     */
    public final HashSet<StringPair> listeners;

    /**
     * 构造函数
     */
    public ListenerRegistry2() {
        this.listeners = new HashSet<>();
    }

    /**
     * 获取监听器列表
     *
     * @return {@link Set<StringPair> } 监听器集合
     */
    public final Set<StringPair> getListeners() {
        synchronized (this.listeners) {
            // The lock covers only creating the view. The view stays backed by the set, so later
            // changes to the set show through it.
            return Collections.unmodifiableSet(this.listeners);
        }
    }
}
