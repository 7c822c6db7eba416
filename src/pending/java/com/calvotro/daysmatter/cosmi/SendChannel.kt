/*
 * Contract for adding an element, resuming a continuation with a token, and closing.
 */
package com.calvotro.daysmatter.cosmi

interface SendChannel<E> {

  fun add(elem: E): Any?



   fun tryResume(cont: Continuation<*>, token: Any?): Any?


  fun close(cause: Throwable?): Boolean
}
