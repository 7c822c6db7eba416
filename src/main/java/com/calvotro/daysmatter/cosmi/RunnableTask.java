/*
 * Abstract base that adds nothing to Runnable, so each subclass must supply run.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class RunnableTask implements Runnable {
}
