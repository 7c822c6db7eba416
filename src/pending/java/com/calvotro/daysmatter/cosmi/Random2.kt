package com.calvotro.daysmatter.cosmi

import java.io.Serializable

abstract class Random2 {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextRawInt(): Int

    /**
     * Returns a random integer value from [from] (inclusive) until [until] (exclusive).
     *
     * @param from the lower bound of the range to return.
     * @param until the upper bound (exclusive) of the range to return.
     * @throws IllegalArgumentException if [from] is greater than or equal to [until].
     */
    open fun nextIntInRange(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        // n may overflow to a negative value when the range is wider than Int.MAX_VALUE.
        val n = until - from
        return when {
            n > 0 || n == Int.MIN_VALUE -> when {
                // Power of two: n = 8 has 28 leading zeros, so nextBits(3) gives 0..7 with no
                // bias. Int.MIN_VALUE has 0, giving 31 bits.
                n and -n == n -> nextBits(31 - n.countLeadingZeroBits())
                else -> {
                    var v: Int
                    do {
                        val bits = nextRawInt().ushr(1)
                        v = bits % n
                    } while (bits - v + (n - 1) < 0)
                    v

                }
            } + from

            else -> {
                // When the range is too wide for n, raw ints are drawn until one falls in [from,
                // until).
                var v: Int
                do {
                    v = nextRawInt()
                } while (v !in from until until)
                v
            }
        }
    }

    companion object Default : Random2(), Serializable {
        private val implementation: RandomImpl = defaultRandomImpl

        override fun nextBits(bitCount: Int): Int = implementation.nextBits(bitCount)

        override fun nextRawInt(): Int = implementation.nextRawInt()

        override fun nextIntInRange(from: Int, until: Int): Int {
            return implementation.nextIntInRange(from, until)
        }

        fun nextIntUntil(bound: Int): Int {
            // Goes straight to java.util.Random.nextInt, which throws when bound is not positive.
            return implementation.javaRandom().nextInt(bound)
        }
    }
}

private val defaultRandomImpl: RandomImpl =
    SdkVersionReader.sdkVersion.let { sdkVersion ->
        if (sdkVersion != null && sdkVersion < 34) RandomHolder() else PlatformRandom()
    }
