/*
 * SQL program that adds insert (Long result) and update/delete (Int result) execution.
 */
package com.calvotro.daysmatter.cosmi

internal interface SqlStatement : SqlProgram {
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}
