/*
 * Passes the target file, temp file and URL unchanged to BaseFileCacheLoader.
 */
package com.calvotro.daysmatter.cosmi

import java.io.File

class FileCacheLoader(file: File, tempFile: File, initUrl: String) :
    BaseFileCacheLoader(file, tempFile, initUrl)
