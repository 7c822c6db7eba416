package com.calvotro.daysmatter.cosmi

class DefaultExtras(initialExtras: CreationExtras) : CreationExtras() {
    /**
     * Creates [CreationExtras] with no initial values
     */
    constructor() : this(CreationExtras.Empty)

    init {
        // The starting entries are copied in once, at construction.
        extras.putAll(initialExtras.extras)
    }
}
