/*
 * Mutable per-node record for a LayoutNode. It holds links to the parent, first and last child,
 * siblings and an anchor, plus a child list and count, flags and a weight. Only owner, spanIndex
 * and wrapContent are fixed at construction; the rest start at Java defaults, with weight set
 * explicitly to 0.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public final class NodeState {
    public int index;
    public LayoutNode parent;
    public LayoutNode firstChild;
    public LayoutNode lastChild;
    public LayoutNode previousSibling;
    public LayoutNode nextSibling;
    public LayoutNode anchor;
    public ArrayList<LayoutNode> children;
    public int childCount;
    public boolean visible;
    public boolean wrap;
    public boolean enabled;
    public boolean expanded;
    public float weight;
    public final LayoutNode owner;
    public final int spanIndex;
    public final boolean wrapContent;

    public NodeState(LayoutNode owner, int spanIndex, boolean wrapContent) {
        this.weight = 0.0f;
        this.owner = owner;
        this.spanIndex = spanIndex;
        this.wrapContent = wrapContent;
    }

}
