/*
 * A LayoutNode that takes the horizontal dimension kind for a HorizontalRun and the vertical
 * dimension kind for any other run.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public class ScrollDispatcher extends LayoutNode {
    public int itemCount;

    public ScrollDispatcher(LayoutRun run) {
        super(run);
        if (run instanceof HorizontalRun) {
            this.kind = LayoutNode.Kind.HORIZONTAL_DIMENSION;
        } else {
            this.kind = LayoutNode.Kind.VERTICAL_DIMENSION;
        }
    }

    // Resolves this node once and lets every dependent update itself
    @Override
    public final void resolve(int i) {
        // Only the first call takes effect and later values are ignored, so dependents are
        // notified at most once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            ArrayList<Dependent> arrayList = (ArrayList<Dependent>) this.dependents;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Dependent dependent = arrayList.get(index);
                // Each dependent is passed itself as the argument, in list order.
                dependent.update(dependent);
                index++;
            }
        }
    }
}
