/*
 * Generic listener given a Callback5 once a task completes.
 */
package com.calvotro.daysmatter.cosmi;

public interface ResultListener<TResult> {

  void onComplete(Callback5 task);
}
