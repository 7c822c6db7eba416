/*
 * Groups three unrelated helpers: a static that stores a back-press dispatcher owner as a view
 * tag, a host lookup returning a list, and a ValueSupplier2 whose getValue picks a factory by
 * platform number.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList

class NetworkHelper(@JvmField val platform: Int) : ValueSupplier2<Any?> {
    companion object {
        @JvmField
        val DEFAULT = NetworkHelper(0)

        @JvmStatic
        fun setViewTreeOnBackPressedDispatcherOwner(
            view: View,
            onBackPressedDispatcherOwner: HasOnBackPressedDispatcher
        ) {
            // The owner is keyed by the AndroidX view-tree tag id, so code that reads that tag on
            // this view finds it.
            view.setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }
    }

    /**
     * @param hostname the specified hostname
     * @return the addresses of the host, or an empty list if a SecurityManager doesn't allow the lookup
     * @throws UnknownHostException if the system lookup fails
     */
    fun resolveHost(hostname: String): List<InetAddress> {
        return try {
            val results: Array<InetAddress> = InetAddress.getAllByName(hostname)
            when (results.size) {
                0 -> emptyList()
                1 -> listOf(results[0])
                else -> results.toList()
            }
        } catch (npe: NullPointerException) {
            // A NullPointerException from the lookup is rethrown as UnknownHostException with the
            // original exception as its cause, so callers handle a single failure type.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(npe) }
        } catch (se: SecurityException) {
            ArrayList()
        }
    }

    override fun getValue(): Any? {
        return when (platform) {
            // Platform 2 returns a feature flag's enabled state, 3 returns a sample rate, and any
            // other value uses the default flag; DEFAULT, built with 0, takes that last branch.
            2 -> FeatureFlagFactory.INSTANCE.get().isEnabled
            3 -> SampleRateFactory.INSTANCE.get().sampleRate
            else -> DefaultFlagFactory.INSTANCE.get().isEnabled
        }
    }
}
