/*
 * Loads the cldb native library through JNA, taking its name from the
 * uniffi.component.cldb.libraryOverride system property when set.
 */
package com.calvotro.daysmatter.cosmi

import com.sun.jna.Native

internal object LibraryLoader : LambdaBase(0), Function0<CldbLibrary> {
    public override fun invoke(): CldbLibrary {
        val name = synchronized(LoaderLock::class.java) {
            val override = System.getProperty("uniffi.component.cldb.libraryOverride")
            override ?: "cldb"
        }
        return Native.load(name, CldbLibrary::class.java)
    }
}
