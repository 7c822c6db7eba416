/*
 * Holds one fixed version, reachable through CURRENT because the constructor is private. Ordering,
 * equality and hashing use versionCode alone, while toString prints the dotted major.minor.patch
 * form.
 */
package com.calvotro.daysmatter.cosmi

class VersionInfo private constructor() : Comparable<VersionInfo> {

    val major: Int
    val minor: Int
    val patch: Int
    val versionCode: Int

    init {
        // With these values, toString yields "2.0.21".
        versionCode = 131093; major = 2; minor = 0; patch = 21
    }

    override fun compareTo(rhs: VersionInfo): Int {
        // The sign of the versionCode difference gives the order; equal codes give 0.
        return versionCode - rhs.versionCode
    }

    override fun equals(result: Any?): Boolean {
        return this === result || result is VersionInfo && versionCode == result.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {

        val CURRENT = VersionInfo()
    }
}
