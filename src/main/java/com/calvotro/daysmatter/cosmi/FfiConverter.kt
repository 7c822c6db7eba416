package com.calvotro.daysmatter.cosmi

import java.nio.ByteBuffer

interface FfiConverter<KotlinType, FfiType> {
    /**
     * The result must be at least what write uses, because lower allocates exactly this many
     * bytes.
     */
    fun allocationSize(value: KotlinType): Int

    fun read(buf: ByteBuffer): KotlinType

    // Write a Kotlin type to a `ByteBuffer`
    fun write(value: KotlinType, buf: ByteBuffer)}
