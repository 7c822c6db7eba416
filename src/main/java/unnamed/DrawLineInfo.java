/*
 * Captures the line range, character offsets and span bounds of one draw pass, and formats them
 * into one log message when invoked as a no-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DrawLineInfo implements Function0<Object> {
    public final int startLine;
    public final int endLine;
    public final int startOffset;
    public final int endOffset;
    public final int spanStart;
    public final int spanEnd;

    public DrawLineInfo(int startLine, int endLine, int startOffset, int endOffset, int spanStart, int spanEnd) {
        this.startLine = startLine;
        this.endLine = endLine;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
    }

    @Override
    public final Object invoke() {
        // Fields are final, so every invoke call yields the same text, listing values in
        // constructor order.
        return "draw: startLine: " + this.startLine + ", endLine: " + this.endLine + ", startOffset: " + this.startOffset + ", endOffset: " + this.endOffset + " ,spanStart: " + this.spanStart + ", spanEnd:" + this.spanEnd;
    }
}
