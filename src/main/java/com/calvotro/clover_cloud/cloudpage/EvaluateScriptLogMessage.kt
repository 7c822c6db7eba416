/*
 * Formats the script evaluation log line on demand, with the handler key type and the raw JSON
 * arguments.
 */
package com.calvotro.clover_cloud.cloudpage

class EvaluateScriptLogMessage(type: ScriptHandlerKeyType, jsonArguments: String): () -> String {
    private val type = type
    private val jsonArguments = jsonArguments
    override fun invoke(): String {
        return " evaluateScript type:" + type + " jsonArguments:" + jsonArguments
    }
}
