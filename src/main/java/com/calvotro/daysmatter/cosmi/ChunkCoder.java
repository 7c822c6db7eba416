/*
 * Base for coders that write integer chunks and report a password flag; the options-taking
 * constructor stores its argument in the shared payload field, which is otherwise left null.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ChunkCoder {
    public Object payload;

    public ChunkCoder() {}

    public ChunkCoder(DecodeOptions opts) {
        payload = opts;
    }

    public abstract void writeChunk(List<Integer> chunk);

    public abstract boolean tryWriteChunk(List<Integer> chunk);

    public abstract boolean isPasswordSet();

    /** Joins the integer values of the given numbers into one string, or returns null for an empty list. */
    public static String digitsToString(List digits) {
        // A null list fails here, before any work is done.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digits, "<this>");
        String result = null;
        if (!((Collection) digits).isEmpty()) {
            StringBuffer strBuffer = new StringBuffer();
            Iterator iterator = digits.iterator();
            while (iterator.hasNext()) strBuffer.append(((Number) iterator.next()).intValue());
            result = strBuffer.toString();
        }
        return result;
    }
}
