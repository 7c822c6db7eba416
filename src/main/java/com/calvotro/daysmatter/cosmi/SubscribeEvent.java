/*
 * Declares a method annotation kept at runtime, so subscriber delivery options can be read by
 * reflection.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a method as an event subscriber.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface SubscribeEvent {
    /**
     * Delivery thread mode, POSTING when omitted.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * False unless set.
     */
    boolean sticky() default false;

    int priority() default 0;
}
