/*
 * Evaluates the script's bitwise commands. The command string is mapped to an operator and the
 * argument count is checked. Each argument expression is then evaluated in the scope's interpreter
 * and converted to an int, and the int result is widened into a double NumberValue. Operands are
 * evaluated left to right, so any side effects of the first argument happen before the second is
 * evaluated.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class BitwiseOperators extends CommandHandler {
    @Override
    public final ScriptValue execute(String command, Scope scope, List<ScriptValue> arguments) {
        ScriptValue value;
        int i;
        switch (TypeUtils.operatorFor(command)) {
            case BITWISE_OR:
                TypeUtils.checkArgs(CompareOperator.BITWISE_OR, 2, arguments);
                i = TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue());
                value = scope.scriptInterpreter.execute(scope, arguments.get(1));
                return new NumberValue((double) (i | TypeUtils.toInt(value.getValue())));
            case BITWISE_AND:
                TypeUtils.checkArgs(CompareOperator.BITWISE_AND, 2, arguments);
                i = TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue());
                value = scope.scriptInterpreter.execute(scope, arguments.get(1));
                return new NumberValue((double) (i & TypeUtils.toInt(value.getValue())));
            case BITWISE_XOR:
                TypeUtils.checkArgs(CompareOperator.BITWISE_XOR, 2, arguments);
                i = TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue());
                value = scope.scriptInterpreter.execute(scope, arguments.get(1));
                return new NumberValue((double) (i ^ TypeUtils.toInt(value.getValue())));
            case BITWISE_NOT:
                TypeUtils.checkArgs(CompareOperator.BITWISE_NOT, 1, arguments);
                // NOT takes exactly one argument and flips every bit of its int value, so 5 gives
                // -6.
                return new NumberValue((double) (~TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue())));
            case BITWISE_LEFT_SHIFT:
                TypeUtils.checkArgs(CompareOperator.BITWISE_LEFT_SHIFT, 2, arguments);
                i = TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue());
                value = scope.scriptInterpreter.execute(scope, arguments.get(1));
                // Only the low five bits of the shift count are used: a count of 33 shifts by 1,
                // and -1 shifts by 31.
                return new NumberValue((double) (i << ((int) (((long) TypeUtils.toInt(value.getValue())) & 31))));
            case BITWISE_RIGHT_SHIFT:
                TypeUtils.checkArgs(CompareOperator.BITWISE_RIGHT_SHIFT, 2, arguments);
                i = TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue());
                value = scope.scriptInterpreter.execute(scope, arguments.get(1));
                return new NumberValue((double) (i >> ((int) (((long) TypeUtils.toInt(value.getValue())) & 31))));
            case BITWISE_UNSIGNED_RIGHT_SHIFT:
                TypeUtils.checkArgs(CompareOperator.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, arguments);
                // The left operand is widened to a long and masked to 32 bits, so the shift treats
                // it as unsigned and the result is never negative. For example, -1 becomes
                // 4294967295, and shifting it right by 0 gives 4294967295 rather than -1.
                return new NumberValue((double) ((((long) TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(0)).getValue())) & 4294967295L) >>> ((int) (((long) TypeUtils.toInt(scope.scriptInterpreter.execute(scope, arguments.get(1)).getValue())) & 31))));
            default:
                // Any operator without a case goes to rejectCommand. The throw null ends the path
                // without a return value, and it raises a NullPointerException if rejectCommand
                // returns normally.
                rejectCommand(command);
                throw null;
        }
    }
}
