/*
 * Binds a renderer and an offset; each invoke builds a new RectBgDrawer using the renderer's
 * padding as read at call time.
 */
package unnamed;

import com.calvotro.daysmatter.cosmi.Invokable;

public final class SpanEndFactory implements Invokable {
    public final BgSpanRenderer source;
    public final int offset;

    public SpanEndFactory(BgSpanRenderer source, int offset) {
        this.source = source;
        this.offset = offset;
    }

    // Lazily creates a RectBgDrawer from the renderer's padding.
    @Override
    public final Object invoke() {
        return new RectBgDrawer(this.source.padding, this.offset);
    }
}
