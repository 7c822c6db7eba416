/*
 * Implements the script comparison commands. execute evaluates two argument expressions in the
 * given scope, then dispatches on the parsed command to loose equality, strict equality through
 * CommandUtils, or ordering. The greater-than forms reuse lessThan and lessThanOrEqual with the
 * operands swapped, and the not-equal forms negate an equality result. The result is returned as
 * the shared TRUE_VALUE or FALSE_VALUE constant.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class ComparisonOperators extends CommandHandler {
    // Coerces operands of different types until both share a type, then compares them.
    public static boolean looseEquals(ScriptValue left, ScriptValue right) {
        // Each pass converts at most one operand, so the loop ends once both classes match or a
        // pair with no coercion rule returns; e.g. true == "1" turns true into a number first,
        // then "1" into a number on the next pass.
        while (!left.getClass().equals(right.getClass())) {
            // Undefined and null equal each other across types; against any other type they fall
            // through to the final branch and compare unequal.
            if (((left instanceof UndefinedValue) || (left instanceof NullValue)) && ((right instanceof UndefinedValue) || (right instanceof NullValue))) {
                return true;
            }
            if ((left instanceof NumberValue) && (right instanceof StringValue)) {
                right = new NumberValue(right.asNumber());
            } else if ((left instanceof StringValue) && (right instanceof NumberValue)) {
                left = new NumberValue(left.asNumber());
            } else if (left instanceof BooleanValue) {
                left = new NumberValue(left.asNumber());
            } else if (right instanceof BooleanValue) {
                right = new NumberValue(right.asNumber());
            } else if (((left instanceof StringValue) || (left instanceof NumberValue)) && (right instanceof ObjectValue)) {
                right = new StringValue(right.asString());
            } else if (!(left instanceof ObjectValue) || (!(right instanceof StringValue) && !(right instanceof NumberValue))) {
                return false;
            } else {
                left = new StringValue(left.asString());
            }
        }
        // Both classes now match, so undefined with undefined, or null with null, is equal.
        if ((left instanceof UndefinedValue) || (left instanceof NullValue)) {
            return true;
        }
        if (left instanceof NumberValue) {
            // NaN is unequal to everything, itself included, while 0.0 and -0.0 count as equal
            // because != treats them as the same value.
            if (Double.isNaN(left.asNumber().doubleValue()) || Double.isNaN(right.asNumber().doubleValue()) || left.asNumber().doubleValue() != right.asNumber().doubleValue()) {
                return false;
            }
            return true;
        } else if (left instanceof StringValue) {
            return left.asString().equals(right.asString());
        } else {
            if (left instanceof BooleanValue) {
                return left.asBoolean().equals(right.asBoolean());
            }
            // Other same-class values, such as objects, are equal only when they are the same
            // instance.
            return left == right;
        }
    }

    public static boolean lessThan(ScriptValue left, ScriptValue right) {
        // Objects compare by their string form, and two strings compare by String.compareTo in
        // char order, so "10" < "9" is true because '1' sorts before '9'.
        if (left instanceof ObjectValue) {
            left = new StringValue(left.asString());
        }
        if (right instanceof ObjectValue) {
            right = new StringValue(right.asString());
        }
        if ((left instanceof StringValue) && (right instanceof StringValue)) {
            if (((StringValue) left).value.compareTo(((StringValue) right).value) < 0) {
                return true;
            }
            return false;
        }
        // Any other pair is compared through asNumber, and a NaN on either side makes the result
        // false.
        double doubleValue = left.asNumber().doubleValue();
        double doubleValue2 = right.asNumber().doubleValue();
        if (Double.isNaN(doubleValue) || Double.isNaN(doubleValue2)) {
            return false;
        }
        // Double.compare orders -0.0 below 0.0, so the zero pair is excluded here to keep the two
        // zeros unordered.
        if ((doubleValue == 0.0d && doubleValue2 == -0.0d) || (doubleValue == -0.0d && doubleValue2 == 0.0d)) {
            return false;
        }
        if (Double.compare(doubleValue, doubleValue2) < 0) {
            return true;
        }
        return false;
    }

    public static boolean lessThanOrEqual(ScriptValue left, ScriptValue right) {
        if (left instanceof ObjectValue) {
            left = new StringValue(left.asString());
        }
        if (right instanceof ObjectValue) {
            right = new StringValue(right.asString());
        }
        // a <= b is computed as !(b < a); the NaN guard is needed because lessThan returns false
        // for NaN, which negation would turn into true.
        if (((left instanceof StringValue) && (right instanceof StringValue)) || (!Double.isNaN(left.asNumber().doubleValue()) && !Double.isNaN(right.asNumber().doubleValue()))) {
            return !lessThan(right, left);
        }
        return false;
    }

    @Override
    public final ScriptValue execute(String str, Scope scope, List<ScriptValue> list) {
        boolean z;
        // The argument count is checked against 2 for the parsed command name before any operand
        // is evaluated.
        CommandUtils.checkArgCount(CommandUtils.parseCommand(str).name(), 2, list);
        ScriptValue leftArg = list.get(0);
        // The left operand is evaluated before the right, so any side effects of evaluation happen
        // in that order.
        ScriptValue left = scope.interpreter.evaluate(scope, leftArg);
        ScriptValue rightArg = list.get(1);
        ScriptValue right = scope.interpreter.evaluate(scope, rightArg);
        switch (CommandUtils.parseCommand(str)) {
            case EQUALS:
                z = looseEquals(left, right);
                break;
            case GREATER_THAN:
                // a > b is evaluated as b < a, and a >= b further down as b <= a.
                z = lessThan(right, left);
                break;
            case GREATER_THAN_EQUALS:
                z = lessThanOrEqual(right, left);
                break;
            case IDENTITY_EQUALS:
                z = CommandUtils.strictEquals(left, right);
                break;
            case IDENTITY_NOT_EQUALS:
                z = !CommandUtils.strictEquals(left, right);
                break;
            case LESS_THAN:
                z = lessThan(left, right);
                break;
            case LESS_THAN_EQUALS:
                z = lessThanOrEqual(left, right);
                break;
            case NOT_EQUALS:
                z = !looseEquals(left, right);
                break;
            default:
                // Unlisted commands go to rejectCommand, and the throw that follows means control
                // never leaves this case normally.
                rejectCommand(str);
                throw null;
        }
        return z ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
    }
}
