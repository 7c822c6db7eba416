package com.calvotro.daysmatter.cosmi

import java.io.File

class FileLastModifiedComparator : Function2<File, File, Int> {

    override fun invoke(lhs: File, rhs: File): Int {
        return if (lhs.lastModified() - rhs.lastModified() > 0) -1 else 1
    }
    companion object {
        val instance = FileLastModifiedComparator()
    }
}
