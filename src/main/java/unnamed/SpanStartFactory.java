/*
 * Binds a renderer and an offset so that each invoke builds a new RoundedBgDrawer, reading the
 * renderer's padding at call time, not at construction.
 */
package unnamed;

import com.calvotro.daysmatter.cosmi.Invokable;

public final class SpanStartFactory implements Invokable {
    public final BgSpanRenderer source;
    public final int offset;

    public SpanStartFactory(BgSpanRenderer source, int offset) {
        this.source = source;
        this.offset = offset;
    }

    // Lazily creates a RoundedBgDrawer from the renderer's padding.
    @Override
    public final Object invoke() {
        return new RoundedBgDrawer(this.source.padding, this.offset);
    }
}
