/*
 * Supplies a debug message embedding the model's string form.
 */
package com.calvotro.cldb_android

internal class ModelToCommitDataLog(
    private val model: Any?
) : Function0<String> {
    override fun invoke(): String =
        "modelToCommitData model: ${model}"
}
