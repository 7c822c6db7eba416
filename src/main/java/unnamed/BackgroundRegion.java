/*
 * Captures the four edges of one drawn background and, as a no-argument function, formats them
 * into a single log message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BackgroundRegion implements Function0<Object> {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public BackgroundRegion(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final Object invoke() {
        // The text is rebuilt on each invoke call rather than stored.
        return "MultiLineRenderer drawBackground: start: " + this.start + ", top: " + this.top + ", end: " + this.end + ", bottom: " + this.bottom;
    }
}
