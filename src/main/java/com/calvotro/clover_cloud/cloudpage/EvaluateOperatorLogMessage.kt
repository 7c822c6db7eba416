/*
 * Formats the operator registration log line on demand. The operator prints as unsigned, so -1
 * appears as 4294967295.
 */
package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.ScriptEvaluator

class EvaluateOperatorLogMessage(oper: Int, evaluator: ScriptEvaluator): () -> String {
    private val oper = oper
    private val evaluator = evaluator

    override fun invoke(): String {
        return "registerExternalOperator evaluate oper:" + oper.toUInt().toString() + " evaluator：" + evaluator
    }
}
