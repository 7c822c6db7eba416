package com.calvotro.daysmatter.cosmi

/**
 * A copy of a measurement flag supplier that stood in MatterIconCodec, moved here unchanged so
 * that the icon helpers stand apart from it.
 */
class MatterIconCodecInternals : ValueSupplier2<Any> {
    override fun getValue(): Any {
        // The cast throws if ox.OooOO0o does not hold an rx.
        return (ox.OooOO0o.get() as rx).zzb()
    }
}
