/*
 * Layout node that holds child nodes and, on dispatch, adds them to a node group before collecting
 * each child's group.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public class ChildrenGroup extends LayoutNode {

    /**
     * Starts with room for four; only the first childCount slots are read.
     */
    public LayoutNode[] children = new LayoutNode[4];
    public int childCount = 0;

    public final void dispatchChildren(int presetId, NodeGroup finalLayoutParser, ArrayList constraintWidgetContainers) {
        // Add every child to the group once before resolving the groups
        for(int i=0; i<childCount; i++) {
            LayoutNode child = children[i];
            ArrayList<LayoutNode> groupNodes = finalLayoutParser.nodes;
            // The contains test keeps a child from being listed twice in the group.
            if (!groupNodes.contains(child)) {
                groupNodes.add(child);
            }
        }

        // Grouping runs after the first loop, so every child is already in the nodes list when any
        // of them is collected.
        for(int i=0; i<childCount; i++) {
            NodeGrouping.collectGroup(children[i], presetId, constraintWidgetContainers, finalLayoutParser);
        }
    }
}
