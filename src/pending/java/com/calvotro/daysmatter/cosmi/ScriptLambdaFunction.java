/*
 * Represents a user-defined script function: parameter names, body statements and the scope it was
 * defined in. invoke binds arguments in a fresh child of that defining scope, so the body sees the
 * definition's variables and not the caller's, then evaluates statements in order until one yields
 * a ReturnValue. copy duplicates both lists but shares the defining scope.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScriptLambdaFunction extends BaseFunction {
    public final ArrayList paramNames;

    public final ArrayList body;

    public final Scope definingScope;

    @Override
    public final ScriptValue copy() {
        return new ScriptLambdaFunction(this);
    }

    public ScriptLambdaFunction(ScriptLambdaFunction from) {
        super(from.name);
        paramNames = new ArrayList(from.paramNames.size());
        paramNames.addAll(from.paramNames);
        body = new ArrayList(from.body.size());
        body.addAll(from.body);
        definingScope = from.definingScope;
    }

    public ScriptLambdaFunction(String name, ArrayList args, List body, Scope definingScope) {
        super(name);
        this.paramNames = new ArrayList();
        this.definingScope = definingScope;
        if (!args.isEmpty()) {
            Iterator it = args.iterator();
            while (it.hasNext()) {
                // Each argument node contributes only its name; an element that is not a
                // ScriptValue throws ClassCastException.
                this.paramNames.add(((ScriptValue) it.next()).name());
            }
        }
        this.body = new ArrayList(body);
    }

    @Override
    public final ScriptValue invoke(Scope scope, List<ScriptValue> arguments) {
        Scope callScope = definingScope.createChild();
        int i = 0;
        while (true) {
            ArrayList parNames = paramNames;
            if (i < parNames.size()) {
                if (i < arguments.size()) {
                    // Arguments are evaluated in the caller's scope, not the new call scope, so a
                    // parameter's value cannot refer to an earlier parameter.
                    callScope.defineLocal((String) parNames.get(i), scope.interpreter.evaluate(scope, (ScriptValue) arguments.get(i)));
                } else {
                    // Missing arguments become NULL_VALUE and arguments past the last parameter
                    // are never evaluated: f(a, b) called with (1) binds a to 1 and b to
                    // NULL_VALUE.
                    callScope.defineLocal((String) parNames.get(i), ScriptValue.NULL_VALUE);
                }
                i++;
            } else {
                Iterator it = body.iterator();
                while (it.hasNext()) {
                    ScriptValue statement = (ScriptValue) it.next();
                    Evaluator evaluator = callScope.interpreter;
                    ScriptValue evaluated = evaluator.evaluate(callScope, statement);
                    // A list result is itself evaluated once more
                    if (evaluated instanceof ListExpression) {
                        evaluated = evaluator.evaluate(callScope, evaluated);
                    }
                    // Only a ReturnValue ends the body early, and its inner value is unwrapped.
                    if (evaluated instanceof ReturnValue) {
                        return ((ReturnValue) evaluated).inner;
                    }
                }
                // Running off the end, or an empty body, yields NULL_VALUE.
                return ScriptValue.NULL_VALUE;
            }
        }
    }
}
