/*
 * Evaluates a script's arithmetic commands. The command name picks an operator, the argument count
 * is checked, and the arguments are evaluated in order through the scope's interpreter. Most cases
 * wrap the result in a new NumberValue or StringValue. Numeric cases work on doubles, so division
 * by zero or overflow gives Infinity or NaN instead of throwing.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class ArithmeticFunction extends CommandHandler
{
    @Override
    public final ScriptValue execute(final String name, final Scope scope, final List<ScriptValue> args) {
        switch (TypeUtils.parseOperator(name)) {
            case ADD: {
                TypeUtils.checkArgCount(CompareOperator.ADD, 2, args);
                final ScriptValue left = scope.interpreter.evaluate(scope, args.get(0));
                final ScriptValue right = scope.interpreter.evaluate(scope, args.get(1));
                // Strings and results concatenate; everything else adds numerically.
                if (!(left instanceof ResultStore) && !(left instanceof StringValue) && !(right instanceof ResultStore) && !(right instanceof StringValue)) {
                    // Double addition is commutative, so adding right to left gives the same sum
                    // as left plus right.
                    final double leftValue = left.numberValue();
                    return new NumberValue(right.numberValue() + leftValue);
                }
                return new StringValue(MessageHelper.concat(left.stringValue(), right.stringValue()));
            }
            case DIVIDE: {
                TypeUtils.checkArgCount(CompareOperator.DIVIDE, 2, args);
                final double leftValue = scope.interpreter.evaluate(scope, args.get(0)).numberValue();
                return new NumberValue(leftValue / scope.interpreter.evaluate(scope, args.get(1)).numberValue());
            }
            case MODULUS: {
                TypeUtils.checkArgCount(CompareOperator.MODULUS, 2, args);
                final double leftValue = scope.interpreter.evaluate(scope, args.get(0)).numberValue();
                // Java's double remainder keeps the dividend's sign: -7 % 3 gives -1.0.
                return new NumberValue(leftValue % scope.interpreter.evaluate(scope, args.get(1)).numberValue());
            }
            case MULTIPLY: {
                TypeUtils.checkArgCount(CompareOperator.MULTIPLY, 2, args);
                final double leftValue = scope.interpreter.evaluate(scope, args.get(0)).numberValue();
                return new NumberValue(leftValue * scope.interpreter.evaluate(scope, args.get(1)).numberValue());
            }
            case NEGATE: {
                TypeUtils.checkArgCount(CompareOperator.NEGATE, 1, args);
                return new NumberValue(scope.interpreter.evaluate(scope, args.get(0)).numberValue() * -1.0);
            }
            case POST_DECREMENT:
            case POST_INCREMENT: {
                // Post forms need two arguments. The first is evaluated and its value kept. The
                // second is then evaluated only for its effect, so the caller gets the value from
                // before that step.
                TypeUtils.checkArgCountForName(name, 2, args);
                final ScriptValue value = scope.interpreter.evaluate(scope, args.get(0));
                scope.evaluateValue(args.get(1));
                return value;
            }
            case PRE_DECREMENT:
            case PRE_INCREMENT: {
                TypeUtils.checkArgCountForName(name, 1, args);
                // Pre forms return whatever their single argument evaluates to.
                return scope.interpreter.evaluate(scope, args.get(0));
            }
            case SUBTRACT: {
                TypeUtils.checkArgCount(CompareOperator.SUBTRACT, 2, args);
                final ScriptValue left = scope.interpreter.evaluate(scope, args.get(0));
                // Subtraction adds the negated right side: 5 and 3 give 5 + (-3) = 2.0.
                final double negatedRight = scope.interpreter.evaluate(scope, args.get(1)).numberValue() * -1.0;
                return new NumberValue(left.numberValue() + negatedRight);
            }
            default:
                rejectCommand(name);
                // throw null leaves the switch no fall-through path; if rejectCommand ever
                // returns, this raises a NullPointerException.
                throw null;
        }
    }
}
