/*
 * Models a script array as a sparse map from integer index to value, plus a separate map of named
 * properties; holes are absent keys and read back as ScriptValue.NULL_VALUE. The length is the
 * highest stored index plus one, so reads, appends and removals go through size(), setElement and
 * removeElement, which keep indexes within 0 to 32468. callArrayMethod dispatches built-in method
 * names, evaluating each argument through scope.interpreter before use, hands callback iteration
 * to ArrayIteration and other names to DefaultClock.invokeMethod. Mutating methods change this
 * instance in place, while concat, slice, filter and map build new arrays.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class JsArray implements ResultStore, ScriptValue, Iterable<ScriptValue> {
    /**
     * Stored elements keyed by index in ascending order; an absent key is a hole. Sorted keys let
     * size() read the last key and let elementIndexIterator walk populated slots in order.
     */
    public final TreeMap<Integer, ScriptValue> elements = new TreeMap();
    /**
     * Named properties reached through get, put and contains; they take no part in size, equals,
     * hashCode or copy.
     */
    public final TreeMap<String, ScriptValue> properties = new TreeMap();

    public JsArray() {
    }

    /**
     * Copies the list positionally from index 0; a null entry becomes a hole because setElement
     * removes the key instead of storing null, and a null list gives an empty array.
     */
    public JsArray(List<ScriptValue> elements) {
        this();
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                setElement(i, (ScriptValue) elements.get(i));
            }
        }
    }

    public JsArray(ScriptValue... elements) {
        this(Arrays.asList(elements));
    }

    public int size() {
        // Counts holes: with stored keys 0 and 4 the size is 5, not 2. An empty map gives 0
        // without calling lastKey, which throws NoSuchElementException on an empty TreeMap.
        return this.elements.isEmpty() ? 0 : ((Integer) this.elements.lastKey()).intValue() + 1;
    }

    public ScriptValue getElement(int index) {
        // Rejects indexes at or past the end first; a hole inside the range comes back as
        // ScriptValue.NULL_VALUE rather than null, so callers get no Java null.
        if (index >= size()) {
            throw new IndexOutOfBoundsException("Attempting to get element outside of current array");
        }
        ScriptValue result = hasElement(index) ? (ScriptValue) this.elements.get(Integer.valueOf(index)) : null;
        return result != null ? result : ScriptValue.NULL_VALUE;
    }

    public void append(ScriptValue object) {
        // Writes at size(), one past the highest stored key, so a non-null value becomes the new
        // last element.
        setElement(size(), object);
    }

    public String join(String separator) {
        // A null separator joins values with nothing between them.
        if (separator == null) {
            separator = "";
        }
        // Writes the separator before every element and strips the first one afterwards, so with
        // separator "-" the values 1, null, 3 give "-1--3" and then "1--3". Null and undefined
        // values print as nothing, but their separators stay.
        StringBuilder result = new StringBuilder();
        if (!this.elements.isEmpty()) {
            for (int i = 0; i < size(); i++) {
                ScriptValue value = getElement(i);
                result.append(separator);
                if (!(value instanceof UndefinedValue) && !(value instanceof NullValue)) {
                    result.append(value.toDisplayString());
                }
            }
            result.delete(0, separator.length());
        }
        return result.toString();
    }

    public void setElement(int index, ScriptValue value) {
        // Indexes above 32468 are refused with IllegalStateException, capping how far size() can
        // grow; negative indexes get IndexOutOfBoundsException.
        if (index > 32468) {
            throw new IllegalStateException("Array too large");
        } else if (index < 0) {
            throw new IndexOutOfBoundsException("Out of bounds index: " + index);
        } else if (value == null) {
            this.elements.remove(Integer.valueOf(index));
        } else {
            this.elements.put(Integer.valueOf(index), value);
        }
    }

    public void removeElement(int index) {
        // Holds the highest stored index, not the count; TreeMap.lastKey throws
        // NoSuchElementException on an empty map, so the array must hold at least one element.
        // Indexes outside 0 to that key are ignored.
        int length = ((Integer) this.elements.lastKey()).intValue();
        if (index <= length && index >= 0) {
            this.elements.remove(Integer.valueOf(index));
            int i;
            // Removing the highest key would let size() drop past any holes below it; filling the
            // slot just below with NULL_VALUE makes the size shrink by exactly one. Example: keys
            // 0 and 3, remove 3, slot 2 gets NULL_VALUE and size goes from 4 to 3.
            if (index == length) {
                i = index - 1;
                if (!this.elements.containsKey(Integer.valueOf(i)) && i >= 0) {
                    this.elements.put(Integer.valueOf(i), ScriptValue.NULL_VALUE);
                    return;
                }
                return;
            }
            // Shift every following element one position down.
            i = index;
            // The bound rereads lastKey each pass because moves lower it. A missing i + 1 leaves
            // slot i empty, so holes move down too: keys 0, 1, 3 after removing 1 become 0 and 2,
            // size 3.
            while (i <= ((Integer) this.elements.lastKey()).intValue()) {
                ScriptValue e = (ScriptValue) this.elements.get(Integer.valueOf(i + 1));
                if (e != null) {
                    this.elements.put(Integer.valueOf(i), e);
                    this.elements.remove(Integer.valueOf(i + 1));
                }
                i++;
            }
        }
    }

    public boolean hasElement(int index) {
        // Throws for indexes outside 0 to the highest stored key and, as in removeElement, needs a
        // non-empty map for lastKey; inside that range it tells a stored value from a hole.
        if (index < 0 || index > ((Integer) this.elements.lastKey()).intValue()) {
            throw new IndexOutOfBoundsException("Out of bounds index: " + index);
        }
        return this.elements.containsKey(Integer.valueOf(index));
    }

    public Iterator<Integer> elementIndexIterator() {
        // Yields only populated indexes in ascending order, skipping holes, straight from the
        // map's key set view.
        return this.elements.keySet().iterator();
    }

    public ArrayList toArrayList() {
        // Builds a dense list of size() entries, with holes filled by ScriptValue.NULL_VALUE
        // through getElement.
        ArrayList values = new ArrayList(size());
        for (int i = 0; i < size(); i++) {
            values.add(getElement(i));
        }
        return values;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JsArray)) {
            return false;
        }
        JsArray otherArray = (JsArray) other;
        // Arrays of different sizes can't match, whatever their stored keys.
        if (size() != otherArray.size()) {
            return false;
        }
        if (this.elements.isEmpty()) {
            return otherArray.elements.isEmpty();
        }
        // Compares by position through getElement, so a hole and a stored ScriptValue.NULL_VALUE
        // at the same index count as equal; named properties are not compared.
        for (int i = 0; i <= ((Integer) this.elements.lastKey()).intValue(); i++) {
            if (!getElement(i).equals(otherArray.getElement(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same dense, hole-filled list that equals compares position by position, so
        // both ignore properties and treat holes alike.
        return toArrayList().hashCode() * 31;
    }

    @Override
    public Iterator<ScriptValue> iterator() {
        return new ArrayIterator(this);
    }

    @Override
    public String toString() {
        return join(",");
    }

    @Override
    public ScriptValue copy() {
        // Values that are ResultStore instances, such as nested arrays, are shared by reference,
        // while each other value is duplicated with its own copy(); named properties are not
        // carried over.
        JsArray result = new JsArray();
        for (Map.Entry<Integer, ScriptValue> entry : this.elements.entrySet()) {
            if (entry.getValue() instanceof ResultStore) {
                result.elements.put((Integer) entry.getKey(), (ScriptValue) entry.getValue());
            } else {
                result.elements.put((Integer) entry.getKey(), ((ScriptValue) entry.getValue()).copy());
            }
        }
        return result;
    }

    @Override
    public ScriptValue get(String property) {
        // length is computed from size() on each read rather than stored.
        if ("length".equals(property)) {
            return new NumberValue((double) size());
        } else if (contains(property)) {
            ScriptValue result = (ScriptValue) this.properties.get(property);
            if (result != null) {
                return result;
            }
        }
        return ScriptValue.NULL_VALUE;
    }

    @Override
    public Boolean toBoolean() {
        // An array is truthy even when it is empty.
        return Boolean.valueOf(true);
    }

    @Override
    public Double toNumber() {
        // Only an array holding exactly one stored element, at index 0, converts through that
        // element: [5] gives 5. No stored elements give 0, and anything else, such as two elements
        // or one element at index 1, gives NaN.
        if (this.elements.size() == 1 && size() == 1) {
            return getElement(0).toNumber();
        }
        return Double.valueOf(this.elements.size() <= 0 ? 0.0d : Double.NaN);
    }

    @Override
    public void put(String property, ScriptValue value) {
        // A null value deletes the property instead of storing null.
        if (value == null) {
            this.properties.remove(property);
        } else {
            this.properties.put(property, value);
        }
    }

    @Override
    public boolean contains(String property) {
        // Reports length and named properties only; element indexes are not checked.
        return "length".equals(property) || this.properties.containsKey(property);
    }

    @Override
    public Iterator<ScriptValue> keyIterator() {
        // Combines the populated element indexes with the property names.
        return new ArrayKeysIterator(elementIndexIterator(), this.properties.keySet().iterator());
    }

    @Override
    public String toDisplayString() {
        return join(",");
    }

    @Override
    public ScriptValue callArrayMethod(String method, Scope scope, ArrayList<ScriptValue> args) {
        // Names that are not array built-ins go to the generic handler.
        if (method == null) {
            // A null name is routed here before the switch, since switching on a null String
            // throws NullPointerException.
            return DefaultClock.invokeMethod(this, new StringValue(method), scope, args);
        }
        Iterator it;
        ScriptValue result;
        JsArray copy;
        JsArray callbackResults;
        JsArray returnValues;
        JsArray resultArray;
        switch (method) {
            case "concat":
                // Works on a copy so this array is left unchanged; each argument is evaluated
                // first, and a ReturnValue result aborts with IllegalStateException.
                JsArray arrayToAppend = (JsArray) copy();
                if (!args.isEmpty()) {
                    it = args.iterator();
                    while (it.hasNext()) {
                        ScriptValue arg = scope.interpreter.evaluate(scope, (ScriptValue) it.next());
                        if (arg instanceof ReturnValue) {
                            throw new IllegalStateException("Failed evaluation of arguments");
                        }
                        // Array arguments keep their holes: their populated indexes are offset by
                        // the current length, so appending an array with keys 0 and 2 to a size-2
                        // array stores at 2 and 4, giving size 5. Their values are stored as they
                        // are, not copied; any other value goes in as a single element.
                        int currentLength = arrayToAppend.size();
                        JsArray copyArray;
                        Iterator it2;
                        Integer index;
                        if (arg instanceof JsArray) {
                            copyArray = (JsArray) arg;
                            it2 = copyArray.elementIndexIterator();
                            while (it2.hasNext()) {
                                index = (Integer) it2.next();
                                arrayToAppend.setElement(index.intValue() + currentLength, copyArray.getElement(index.intValue()));
                            }
                        } else {
                            arrayToAppend.setElement(currentLength, arg);
                        }
                    }
                }
                return arrayToAppend;
            case "every":
                TypeUtils.checkArgCount("every", 1, args);
                ScriptValue callback2 = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                if (callback2 instanceof ScriptLambdaFunction) {
                    // An empty array answers true without calling the callback; otherwise the
                    // answer is true only when the array ArrayIteration.iterate returns has the
                    // same size as this one.
                    return (size() == 0 || ArrayIteration.iterate(this, scope, (ScriptLambdaFunction) callback2, Boolean.valueOf(false), Boolean.valueOf(true)).size() == size()) ? ScriptValue.TRUE_VALUE : ScriptValue.FALSE_VALUE;
                }
                throw new IllegalArgumentException("Callback should be a method");
            case "filter":
                TypeUtils.checkArgCount("filter", 1, args);
                callback2 = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                if (callback2 instanceof ScriptLambdaFunction) {
                    if (this.elements.size() == 0) {
                        return new JsArray();
                    }
                    // Values are picked from a copy taken before the callback runs, at the indexes
                    // present in the iteration result, and appended so the returned array has no
                    // holes.
                    copy = (JsArray) copy();
                    callbackResults = ArrayIteration.iterate(this, scope, (ScriptLambdaFunction) callback2, null, Boolean.valueOf(true));
                    returnValues = new JsArray();
                    it = callbackResults.elementIndexIterator();
                    while (it.hasNext()) {
                        result = copy.getElement(((Integer) it.next()).intValue());
                        returnValues.append(result);
                    }
                    return returnValues;
                }
                throw new IllegalArgumentException("Callback should be a method");
            case "forEach":
                TypeUtils.checkArgCount("forEach", 1, args);
                result = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                if (result instanceof ScriptLambdaFunction) {
                    if (this.elements.size() != 0) {
                        // Returns ScriptValue.NULL_VALUE whatever the callback gives; with no
                        // stored elements the callback is not called.
                        ArrayIteration.iterate(this, scope, (ScriptLambdaFunction) result, null, null);
                    }
                    return ScriptValue.NULL_VALUE;
                } else {
                    throw new IllegalArgumentException("Callback should be a method");
                }
            case "indexOf":
                TypeUtils.checkMinArgCount("indexOf", 2, args);
                result = ScriptValue.NULL_VALUE;
                if (!args.isEmpty()) {
                    result = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                }
                double fromIndex = 0.0d;
                if (args.size() > 1) {
                    fromIndex = TypeUtils.toInteger(scope.interpreter.evaluate(scope, (ScriptValue) args.get(1)).toNumber().doubleValue());
                    // A start at or past the end finds nothing; a negative start counts from the
                    // end, so -2 on a size-5 array starts at 3, and one still negative after that,
                    // such as -10, searches the whole array.
                    if (fromIndex >= ((double) size())) {
                        return new NumberValue(Double.valueOf(-1.0d));
                    }
                    if (fromIndex < 0.0d) {
                        fromIndex += (double) size();
                    }
                }
                it = elementIndexIterator();
                // Only populated indexes are compared, using TypeUtils.strictEquals, so a hole
                // never matches.
                while (it.hasNext()) {
                    int index2 = ((Integer) it.next()).intValue();
                    if (index2 >= fromIndex && TypeUtils.strictEquals(getElement(index2), result)) {
                        return new NumberValue(Double.valueOf((double) index2));
                    }
                }
                return new NumberValue(Double.valueOf(-1.0d));
            case "join":
                TypeUtils.checkMinArgCount("join", 1, args);
                // An empty array gives the empty string before the separator argument is
                // evaluated.
                if (size() == 0) {
                    return ScriptValue.EMPTY_STRING;
                }
                String x = ",";
                if (!args.isEmpty()) {
                    ScriptValue separatorValue = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                    // The default separator is a comma; a null or undefined separator joins with
                    // nothing between values.
                    x = (separatorValue instanceof NullValue || (separatorValue instanceof UndefinedValue)) ? "" : separatorValue.toDisplayString();
                }
                return new StringValue(join(x));
            case "lastIndexOf":
                TypeUtils.checkMinArgCount("lastIndexOf", 2, args);
                result = ScriptValue.NULL_VALUE;
                if (!args.isEmpty()) {
                    result = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                }
                // The search starts from the last index by default; a NaN start also means the
                // last index, and a negative one counts from the end, so -2 on size 5 starts at 3.
                fromIndex = (double) (size() - 1);
                if (args.size() > 1) {
                    ScriptValue fromValue = scope.interpreter.evaluate(scope, (ScriptValue) args.get(1));
                    fromIndex = Double.isNaN(fromValue.toNumber().doubleValue()) ? (double) (size() - 1) : TypeUtils.toInteger(fromValue.toNumber().doubleValue());
                    if (fromIndex < 0.0d) {
                        fromIndex += (double) size();
                    }
                }
                // A start still negative after adjustment, such as -10 on size 5, finds nothing.
                if (fromIndex < 0.0d) {
                    return new NumberValue(Double.valueOf(-1.0d));
                }
                // Math.min clamps a start past the end down to the last index; hasElement skips
                // holes while scanning down to 0.
                for (int i = (int) Math.min((double) (size() - 1), fromIndex); i >= 0; i--) {
                    if (hasElement(i) && TypeUtils.strictEquals(getElement(i), result)) {
                        return new NumberValue(Double.valueOf((double) i));
                    }
                }
                return new NumberValue(Double.valueOf(-1.0d));
            case "map":
                TypeUtils.checkArgCount("map", 1, args);
                result = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                if (result instanceof ScriptLambdaFunction) {
                    // An empty array gives a fresh empty array without calling the callback;
                    // otherwise the array ArrayIteration.iterate builds is the result.
                    return size() == 0 ? new JsArray() : ArrayIteration.iterate(this, scope, (ScriptLambdaFunction) result, null, null);
                } else {
                    throw new IllegalArgumentException("Callback should be a method");
                }
            case "pop":
                TypeUtils.checkArgCount("pop", 0, args);
                int currentSize = size();
                if (currentSize == 0) {
                    return ScriptValue.NULL_VALUE;
                }
                // removeElement on the last index fills a hole just below it with NULL_VALUE, so a
                // pop from keys 0 and 3 leaves size 3.
                result = getElement(currentSize - 1);
                removeElement(currentSize - 1);
                return result;
            case "push":
                if (!args.isEmpty()) {
                    it = args.iterator();
                    while (it.hasNext()) {
                        // Arguments are evaluated and appended one by one, left to right, and the
                        // new size is returned.
                        append(scope.interpreter.evaluate(scope, (ScriptValue) it.next()));
                    }
                }
                return new NumberValue(Double.valueOf((double) size()));
            case "reduce":
                // The final boolean is the only difference between reduce and reduceRight.
                return ArrayIteration.reduce(this, scope, args, true);
            case "reduceRight":
                return ArrayIteration.reduce(this, scope, args, false);
            case "reverse":
                TypeUtils.checkArgCount("reverse", 0, args);
                int initialLength = size();
                if (initialLength != 0) {
                    // Swaps index iter with its mirror (initialLength - 1) - iter up to the
                    // midpoint, so an odd length leaves the middle alone. Holes swap too: clearing
                    // iter first means that when the mirror is a hole, iter becomes one; with size
                    // 4 and keys 0, 1, 3 the result has keys 0, 2, 3.
                    for (int iter = 0; iter < initialLength / 2; iter++) {
                        int nIter = (initialLength - 1) - iter;
                        if (this.elements.containsKey(Integer.valueOf(iter))) {
                            result = getElement(iter);
                            setElement(iter, null);
                            if (this.elements.containsKey(Integer.valueOf(nIter))) {
                                setElement(iter, getElement(nIter));
                            }
                            setElement(nIter, result);
                        } else if (this.elements.containsKey(Integer.valueOf(nIter))) {
                            setElement(iter, getElement(nIter));
                            setElement(nIter, null);
                        }
                    }
                }
                // Reverses in place and returns this same instance.
                return this;
            case "shift":
                TypeUtils.checkArgCount("shift", 0, args);
                if (size() == 0) {
                    return ScriptValue.NULL_VALUE;
                }
                result = getElement(0);
                // removeElement(0) shifts every later element, holes included, one index down.
                removeElement(0);
                return result;
            case "slice":
                TypeUtils.checkMinArgCount("slice", 2, args);
                // With no arguments the whole array is copied, sharing nested ResultStore values
                // as copy() does.
                if (args.isEmpty()) {
                    return copy();
                }
                double size = (double) size();
                fromIndex = TypeUtils.toInteger(scope.interpreter.evaluate(scope, (ScriptValue) args.get(0)).toNumber());
                // A negative start counts from the end and is floored at 0; a positive one is
                // capped at the size. An end is read only when exactly two arguments are given,
                // with the same rules: on size 5, slice(-3, -1) gives start 2 and end 4, taking
                // indexes 2 and 3.
                double startIndex = fromIndex < 0.0d ? Math.max(fromIndex + size, 0.0d) : Math.min(fromIndex, size);
                double endIndex = size;
                if (args.size() == 2) {
                    fromIndex = TypeUtils.toInteger(scope.interpreter.evaluate(scope, (ScriptValue) args.get(1)).toNumber());
                    if (fromIndex < 0.0d) {
                        endIndex = Math.max(endIndex + fromIndex, 0.0d);
                    } else {
                        endIndex = Math.min(size, fromIndex);
                    }
                }
                resultArray = new JsArray();
                result = resultArray;
                // getElement turns holes into ScriptValue.NULL_VALUE, so the slice has no holes.
                for (int sliceIter = (int) startIndex; sliceIter < endIndex; sliceIter++) {
                    resultArray.append(getElement(sliceIter));
                }
                return result;
            case "some":
                TypeUtils.checkArgCount("some", 1, args);
                ScriptValue callback = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                // Accepts any BaseFunction, unlike every, filter, forEach and map, which require a
                // ScriptLambdaFunction; an empty array gives false without calling it.
                if (!(callback instanceof BaseFunction)) {
                    throw new IllegalArgumentException("Callback should be a method");
                } else if (size() == 0) {
                    return ScriptValue.FALSE_VALUE;
                } else {
                    BaseFunction callbackFn = (BaseFunction) callback;
                    it = elementIndexIterator();
                    while (it.hasNext()) {
                        Integer index3 = (Integer) it.next();
                        if (hasElement(index3.intValue())) {
                            // The callback gets the element, its index as a number and this array,
                            // and the first truthy result stops the scan; holes are skipped
                            // because only populated indexes are visited.
                            List<ScriptValue> callbackArgs = Arrays.asList(new ScriptValue[]{getElement(index3.intValue()), new NumberValue(Double.valueOf(index3.doubleValue())), this});
                            if (callbackFn.invoke(scope, callbackArgs).toBoolean().booleanValue()) {
                                return ScriptValue.TRUE_VALUE;
                            }
                        }
                    }
                    return ScriptValue.FALSE_VALUE;
                }
            case "sort":
                TypeUtils.checkMinArgCount("sort", 1, args);
                // Fewer than two elements are already in order and are returned untouched.
                if (size() < 2) {
                    return this;
                }
                // toArrayList fills holes with ScriptValue.NULL_VALUE, so holes are sorted as
                // values and the rewritten array is dense from 0.
                ArrayList<ScriptValue> elementList = toArrayList();
                BaseFunction sortFunction = null;
                if (!args.isEmpty()) {
                    ScriptValue comparator = scope.interpreter.evaluate(scope, (ScriptValue) args.get(0));
                    if (comparator instanceof BaseFunction) {
                        sortFunction = (BaseFunction) comparator;
                    } else {
                        throw new IllegalArgumentException("Comparator should be a method");
                    }
                }
                // With no comparator argument SortComparator receives null. Collections.sort is
                // stable, so values the comparator ranks equal keep their order.
                Collections.sort(elementList, new SortComparator(sortFunction, scope));
                // The map is cleared and refilled from 0 so no old key survives past the new
                // length.
                this.elements.clear();
                int counter = 0;
                it = elementList.iterator();
                while (it.hasNext()) {
                    setElement(counter, (ScriptValue) it.next());
                    counter++;
                }
                return this;
            case "splice":
                // No arguments leave the array unchanged and return an empty array.
                if (args.isEmpty()) {
                    return new JsArray();
                }
                fromIndex = (double) ((int) TypeUtils.toInteger(scope.interpreter.evaluate(scope, (ScriptValue) args.get(0)).toNumber().doubleValue()));
                // The start is clamped to 0 through size: a negative value counts from the end, so
                // -2 on size 5 gives 3 and -9 gives 0, and a value past the end becomes size.
                if (fromIndex < 0.0d) {
                    fromIndex = (double) Math.max(0, size() + ((int) fromIndex));
                } else if (fromIndex > ((double) size())) {
                    fromIndex = (double) size();
                }
                // The original length bounds the deletion loop even as removals shrink the array.
                int length2 = size();
                JsArray removed = new JsArray();
                if (args.size() > 1) {
                    int deleteCount = Math.max(0, (int) TypeUtils.toInteger(scope.interpreter.evaluate(scope, (ScriptValue) args.get(1)).toNumber().doubleValue()));
                    int j;
                    // Deletes repeatedly at the same start index because removeElement shifts the
                    // tail down each time; splice(1, 2) on five elements removes the values at 1
                    // and 2 and returns them in order.
                    if (deleteCount > 0) {
                        j = (int) fromIndex;
                        while (j < Math.min(length2, deleteCount + ((int) fromIndex))) {
                            removed.append(getElement((int) fromIndex));
                            removeElement((int) fromIndex);
                            j++;
                        }
                    }
                    if (args.size() > 2) {
                        for (j = 2; j < args.size(); j++) {
                            ScriptValue element = scope.interpreter.evaluate(scope, (ScriptValue) args.get(j));
                            if (element instanceof ReturnValue) {
                                throw new IllegalArgumentException("Failed to parse elements to add");
                            }
                            // The value in argument j goes to start + j - 2; inserting at or past
                            // the end writes directly.
                            int valueIndex = (((int) fromIndex) + j) - 2;
                            if (valueIndex < 0) {
                                throw new IllegalArgumentException("Invalid value index: " + valueIndex);
                            } else if (valueIndex >= size()) {
                                setElement(valueIndex, element);
                            } else {
                                // Make room by moving the tail one position up.
                                for (int k = ((Integer) this.elements.lastKey()).intValue(); k >= valueIndex; k--) {
                                    // Walking from the highest key downward means each move lands
                                    // on a slot already vacated, and holes keep their place
                                    // relative to the moved values; inserting x at 1 into a, b, c
                                    // moves c to 3 and b to 2, giving a, x, b, c.
                                    ScriptValue move = (ScriptValue) this.elements.get(Integer.valueOf(k));
                                    if (move != null) {
                                        setElement(k + 1, move);
                                        this.elements.remove(Integer.valueOf(k));
                                    }
                                }
                                setElement(valueIndex, element);
                            }
                        }
                    }
                } else {
                    // With only a start, every slot from the start to the old end is cleared,
                    // which leaves size() no larger than the start.
                    int i2 = (int) fromIndex;
                    while (i2 < length2) {
                        removed.append(getElement(i2));
                        setElement(i2, null);
                        i2++;
                    }
                }
                // Returns the removed values as a new array; holes among them come back as
                // ScriptValue.NULL_VALUE.
                return removed;
            case "toString":
                TypeUtils.checkArgCount("toString", 0, args);
                return new StringValue(join(","));
            case "unshift":
                if (!args.isEmpty()) {
                    // Arguments are evaluated into a scratch array first, so a ReturnValue aborts
                    // before this array changes.
                    JsArray insertValues = new JsArray();
                    it = args.iterator();
                    while (it.hasNext()) {
                        result = scope.interpreter.evaluate(scope, (ScriptValue) it.next());
                        if (result instanceof ReturnValue) {
                            throw new IllegalStateException("Argument evaluation failed");
                        }
                        insertValues.append(result);
                    }
                    int insertLength = insertValues.size();
                    // Existing elements are copied in at their index plus the number of inserted
                    // values, keeping holes; then this array is cleared and refilled from the
                    // scratch array. Example: a, hole, c with unshift(x, y) gives x, y, a, hole, c
                    // and returns 5.
                    Iterator it3 = elementIndexIterator();
                    while (it3.hasNext()) {
                        Integer idx = (Integer) it3.next();
                        insertValues.setElement(idx.intValue() + insertLength, getElement(idx.intValue()));
                    }
                    this.elements.clear();
                    it3 = insertValues.elementIndexIterator();
                    while (it3.hasNext()) {
                        Integer idx = (Integer) it3.next();
                        setElement(idx.intValue(), insertValues.getElement(idx.intValue()));
                    }
                }
                // Returns the new size, or the unchanged size when no arguments were passed.
                return new NumberValue(Double.valueOf((double) size()));
            default:
                return DefaultClock.invokeMethod(this, new StringValue(method), scope, args);
        }
    }
}
