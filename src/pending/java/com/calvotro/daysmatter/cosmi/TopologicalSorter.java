/*
 * Buckets graph nodes by position level, then orders them depth-first into sortedNodes from the
 * back. visit walks one bucket, recursing on each node's position.id as a level index before
 * placing that node, so nodes reached by the recursion sit after it.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Arrays;

public final class TopologicalSorter {
    public final GraphModel.Graph graph;
    public final GraphModel.Node[] sortedNodes;
    public int sortedCursor;
    public final GraphModel.Node[][] nodesByLevel;
    public final int[] visitState;

    public TopologicalSorter(GraphModel.Graph graph, GraphModel.Node[] graphNodes) {
        this.graph = graph;
        this.sortedNodes = new GraphModel.Node[graphNodes.length];
        // The cursor starts at the last slot and moves down one slot per placed node.
        this.sortedCursor = this.sortedNodes.length - 1;
        GraphModel.Node[][] mutableMap = new GraphModel.Node[graph.getMaxLevel() + 1][];
        int[] levelCount = new int[mutableMap.length];
        for (GraphModel.Node graphNode : graphNodes) {
            int level = graphNode.position.level;
            // Counting first sizes each bucket exactly; levels 0, 2, 0 with a max level of 2 give
            // counts [2, 0, 1].
            levelCount[level] = levelCount[level] + 1;
        }
        for (int i = 0; i < mutableMap.length; i++) {
            mutableMap[i] = new GraphModel.Node[levelCount[i]];
        }
        // The counts are reset and reused as write positions, which keeps input order within each
        // bucket.
        Arrays.fill(levelCount, 0);
        for (GraphModel.Node graphNode2 : graphNodes) {
            int level2 = graphNode2.position.level;
            GraphModel.Node[] nodeArr = mutableMap[level2];
            int i2 = levelCount[level2];
            levelCount[level2] = i2 + 1;
            nodeArr[i2] = graphNode2;
        }
        this.nodesByLevel = mutableMap;
        this.visitState = new int[this.graph.getMaxLevel() + 1];
    }

    // Depth-first visit; 0 = unvisited, 1 = in progress, 2 = done.
    public final void visit(int level) {
        // A level already in progress or done returns at once, so a cycle stops instead of
        // recursing forever.
        if (this.visitState[level] == 0) {
            this.visitState[level] = 1;
            for (GraphModel.Node node : this.nodesByLevel[level]) {
                visit(node.position.id);
                GraphModel.Node[] nodeArr = this.sortedNodes;
                int i = this.sortedCursor;
                this.sortedCursor = i - 1;
                nodeArr[i] = node;
            }
            this.visitState[level] = 2;
        }
    }
}
