/*
 * A layout node holding an ordered list of child nodes, passing resets, events and refreshes down
 * to them.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public class GroupItem extends LayoutNode {
    public ArrayList<LayoutNode> children = new ArrayList<>();

    @Override
    public void reset() {
        // Drops the child list before resetting the node's own state.
        this.children.clear();
        super.reset();
    }

    @Override
    public final void dispatchEvent(LayoutEvent event) {
        // The group handles the event first, then each child in list order.
        super.dispatchEvent(event);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).dispatchEvent(event);
        }
    }

    public void refreshChildren() {
        if (this.children == null) {
            return;
        }
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            LayoutNode layoutNode = this.children.get(i);
            // Only nested groups are recursed into; other nodes are skipped.
            if (layoutNode instanceof GroupItem) {
                ((GroupItem) layoutNode).refreshChildren();
            }
        }
    }
}
