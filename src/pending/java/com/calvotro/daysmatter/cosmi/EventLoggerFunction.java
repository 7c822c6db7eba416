/*
 * Script function named internal.eventLogger that takes three arguments: an event name, a
 * timestamp and a parameter object. It appends a LoggedEvent to the shared EventStore. Each
 * parameter is first combined with the same-named parameter of the store's current event through
 * LoggedEvent.mergeParam. The call returns the script null value.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLoggerFunction extends BaseFunction
{
    public final EventStore eventStore;

    public EventLoggerFunction(EventStore eventStore)
    {
        super("internal.eventLogger");
        this.eventStore = eventStore;
    }

    @Override
    public final ScriptValue execute(Scope scope, List<ScriptValue> params)
    {
        // Checked before any argument is evaluated, so evaluation side effects only happen for
        // calls with three arguments.
        TypeUtils.checkArgumentCount(name, 3, params);
        String eventName = scope.interpreter.evaluate(scope, params.get(0)).getString();
        long timestamp = (long) TypeUtils.toInteger(scope.interpreter.evaluate(scope, params.get(1)).getNumber());
        ScriptValue scriptValue = scope.interpreter.evaluate(scope, params.get(2));
        // 事件参数
        Map<String, Object> dimensions;
        // A third argument that is not an object is not an error; the event is then recorded with
        // no parameters.
        if(scriptValue instanceof ObjectValue)
            // 将对象值转换为 Map
            dimensions = TypeUtils.toMap((ObjectValue) scriptValue);
        else
             dimensions = new HashMap<String, Object>();
        EventStore store = this.eventStore;
        // 结合当前事件的参数合并每个参数值
        HashMap<String, Object> mergedParams = new HashMap<>();
        for (String key : dimensions.keySet()) {
            // A key absent from the current event's params passes null as the previous value to
            // mergeParam.
            HashMap<String, Object> currentParams = store.currentEvent.params;
            mergedParams.put(key, LoggedEvent.mergeParam(key,
                    currentParams.containsKey(key) ? currentParams.get(key) : null, dimensions.get(key)));
        }
        // Only keys from the script object reach the record; current-event params with no matching
        // key are not carried over.
        store.events.add(new LoggedEvent(eventName, timestamp, mergedParams));
        return ScriptValue.NULL_VALUE;
    }
}
