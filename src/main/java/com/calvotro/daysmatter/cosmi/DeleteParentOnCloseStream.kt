/*
 * Wraps a file's input stream so that closing it deletes the file's whole parent directory, even
 * if closing the underlying stream throws.
 */
package com.calvotro.daysmatter.cosmi

import java.io.File
import java.io.FileInputStream
import java.io.FilterInputStream
import java.io.IOException

/**
 * 关闭输入流后删除文件所在的父目录。
 */
class DeleteParentOnCloseStream(
    private val file: File,
    inputStream: FileInputStream,
) : FilterInputStream(inputStream) {
    @Throws(IOException::class)
    override fun close() {
        try {
            super.close()
        } finally {
            file.parentFile?.let { parent -> parent.deleteRecursively() }
        }
    }
}
