/*
 * Gives each thread its own Random, created lazily on that thread's first access, and exposes it
 * as javaRandom.
 */
package com.calvotro.daysmatter.cosmi

import java.util.Random

class RandomHolder : RandomBase() {
    class RandomThreadLocal : ThreadLocal<Random>(){
        override fun initialValue(): Random {
            return Random()
        }
    }
    @JvmField
    val randomThreadLocal: RandomThreadLocal =  RandomThreadLocal()
    override val javaRandom: Random
        get() = randomThreadLocal.get()
}
