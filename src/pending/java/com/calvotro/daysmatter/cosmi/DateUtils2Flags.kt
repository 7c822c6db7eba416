package com.calvotro.daysmatter.cosmi

// Moved out of DateUtils2.kt: R8 had merged these measurement-SDK parts into that class. Their
// providers and IndexedSet are copies of classes that are not served, so this file stays pending.

/**
 * Supplies a value chosen by kind: 5 reads longSetting19 from MeasurementSettingsProvider, and
 * every other kind reads isValid from ValidityProvider.
 */
class DateUtils2Flags(@JvmField val kind: Int) : ValueSupplier2<Any> {
    override fun getValue(): Any {
        return when (kind) {
            5 -> (MeasurementSettingsProvider.instance.get() as MeasurementSettings).longSetting19
            else -> (ValidityProvider.instance.get() as ValidityCheck).isValid
        }
    }


    companion object {
        @JvmStatic
        fun checkNotEmpty(curSet: IndexedSet): IndexedSet {
            // prepare() has to run before size is read. An empty set is replaced by the shared
            // IndexedSet.EMPTY rather than returned as is.
            curSet.set.prepare()
            return if (curSet.set.size > 0) curSet else IndexedSet.EMPTY
        }

    }
}
