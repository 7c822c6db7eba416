/*
 * Orders files newest first by comparing rhs to lhs; files whose lastModified is 0, such as
 * missing ones, sort last.
 */
package com.calvotro.daysmatter.cosmi

import java.io.File

class FileLastModifiedComparator : Function2<File, File, Int> {

    override fun invoke(lhs: File, rhs: File): Int {
        return rhs.lastModified().compareTo(lhs.lastModified())
    }
    companion object {
        val instance = FileLastModifiedComparator()
    }
}
