package com.calvotro.daysmatter.cosmi;

/**
 * 一个命名的日志目标，包含一个日志器提供者和一个可读的标签
 * @property target 日志器提供者（LoggerProvider 类型）
 * @property label 日志目标的标签（String 类型）
 */
public final class NamedTarget {
    public final String label;

    public final LoggerProvider target;

    public NamedTarget(LoggerProvider target, String nameObject) {
        this.label = nameObject;
        this.target = target;
    }
}
