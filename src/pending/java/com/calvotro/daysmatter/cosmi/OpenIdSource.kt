/*
 * Returns an OpenID string from a cache held by OpenIdManager, refreshing it through a content
 * provider once its expiry has passed, and exposes one of three values chosen by kind. getOpenId
 * first resolves the process Application through a reflected ActivityThread method, and returns
 * null when that fails or the manager reports no support. The companion walks a linked chain of
 * segments, appending successors through a compare-and-set on the next link so that concurrent
 * callers settle on a single successor.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

class OpenIdSource(@JvmField val kind: Int) : IdProvider, ValueSupplier2<Any?> {
    override fun getOpenId(context: Context?): String? {
        var cursor: Cursor? = null
        var oaId: String? = null
        if (null == context) {
            return null
        }

        var applicationContext: Context? = null
        try {
            // The reflected Method is stored on OpenIdReflection, so the lookup runs only while
            // that field is still null.
            if (OpenIdReflection.currentApplicationMethod == null) {
                val tClass = Class.forName("android.app.ActivityThread")
                OpenIdReflection.currentApplicationMethod = tClass.getMethod("currentApplication").apply { this.isAccessible = true }
            }
            // invoke(null) is used because currentApplication is static; any reflection failure
            // goes to the catch and leaves the context null.
            applicationContext = OpenIdReflection.currentApplicationMethod?.invoke(null) as Context?
        } catch (e: Exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
            applicationContext = null
        }

        if (applicationContext == null || !OpenIdManager.getInstance().isSupported(applicationContext, false)) {
            return null
        }

        val manager = OpenIdManager.getInstance()
        val appContext = context.applicationContext
        val openId = manager.openIdValue
        if (openId != null) {
            // A cached value whose expiry is still in the future is returned without touching the
            // provider.
            if (openId.expiredTime > System.currentTimeMillis()) {
                oaId = openId.value
            } else if (manager.isSupported(appContext, true)) {
                // Cached value has expired: query the Flyme OpenID provider again
                val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                try {
                    // The cached key is the only selection argument; projection, selection and
                    // sort order are null.
                    cursor = appContext.contentResolver.query(uri, null, null, arrayOf(openId.key), null)
                    if (cursor != null) {
                        val result = OpenIdManager.parseCursor(cursor)
                        oaId = result.value
                        // The cache entry is updated in place with the fresh value and expiry,
                        // even when the result code is not 1000.
                        openId.value = oaId
                        openId.expiredTime = result.expiredTime
                        if (result.code != 1000) {
                            // Any result code other than 1000 makes the manager re-check support
                            // for this context.
                            manager.updateSupport(appContext)
                            if (!manager.isSupported(appContext, false)) {
                                val forced = manager.isSupported(appContext, true)
                                "not support, forceQuery isSupported: ".plus(forced.toString())
                            }
                        }
                    } else if (manager.isSupported(appContext, false)) {
                        val forced = manager.isSupported(appContext, true)
                        "forceQuery isSupported : ".plus(forced.toString())
                    }
                } catch (e: Exception) {
                    e.message
                } finally {
                    cursor?.close()
                }
            }
        }
        // Null when there is no cache entry, when the forced support check fails, or when the
        // query throws before a value is read.
        return oaId
    }

    override fun getValue(): Any? {
        // kind 2 reads a flag, kind 3 narrows a long to Int, dropping its high bits, and any other
        // kind reads the tuning value.
        return when (kind) {
            2 -> (Preferences2.instance.get() as FlagValues).flagValue()
            3 -> (DxValues.instance.get() as LongFlagValues).longValue().toInt()
            else -> (Tuning2.instance.get() as TuningValues).value()
        }
    }

    companion object {
        @JvmField
        val CLOSED_SENTINEL = LatchWrapper(1, "CLOSED")

        @JvmStatic
        fun findSegment(segment: Segment, n: Long, function: Function2<Long, Segment, Segment>): Any {
            var current = segment
            // The walk advances until it reaches a segment whose id is at least n and that is not
            // removed. For example, starting at id 3 with n = 5, it steps to or creates ids 4 and
            // 5.
            while (current.id < n || current.isRemoved) {
                val next = SegmentUpdaters.next.get(current)
                // A closed chain ends the search, and the sentinel is returned in place of a
                // Segment, which is why the return type is Any.
                if (next === CLOSED_SENTINEL) {
                    return CLOSED_SENTINEL
                }

                val nextSegment = next as Segment?
                if (nextSegment == null) {
                    // The factory builds the successor with id current.id + 1; it is discarded if
                    // another thread links a successor first.
                    val created = function.invoke(current.id + 1, current)
                    var success = false
                    while (true) {
                        // The CAS succeeds only while the link is still null; a removed current
                        // segment is unlinked through remove() once it has a successor.
                        if (SegmentUpdaters.next.compareAndSet(current, null, created)) {
                            success = true
                            if (current.isRemoved) {
                                current.remove()
                            }
                            break
                        } else {
                            // After a lost race the loop exits once the other thread's link is
                            // visible, and the outer loop rereads that link instead of using
                            // created.
                            val existing = SegmentUpdaters.next.get(current)
                            if (existing != null) {
                                break
                            }
                        }
                    }
                    if (success) {
                        current = created
                    }
                } else {
                    current = nextSegment
                }
            }
            return current
        }
    }
}
