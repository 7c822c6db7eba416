/*
 * Walks a graph of dependency nodes from one starting node while carrying an offset, and returns
 * the smallest offset reached (computeEarliest) or the largest (computeLatest). Each linked node
 * that belongs to another run adds its margin to the offset before the walk recurses into it.
 * Reaching a run's end node in computeEarliest also steps back over the run's dimension to its
 * start node, and computeLatest mirrors this forward from start to end. A node of a HelperRun
 * stops the walk and returns the offset it was given.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public final class CriticalPath {
    public Run root;
    public ArrayList<Run> nodes;

    public static long computeEarliest(DependencyNode edge, long delta) {
        long min;
        long source = delta;
        Run from = edge.run;
        long indegree = source;
        if (from instanceof HelperRun) {
            return indegree;
        }
        ArrayList<Dependency> outs = edge.dependencies;
        int i = 0;
        for (int outdegree = outs.size(); i < outdegree; i++) {
            Dependency out = outs.get(i);
            if (out instanceof DependencyNode) {
                DependencyNode e = (DependencyNode) out;
                // Links to nodes of the same run are skipped here; a run's start and end are
                // joined only through the dimension step below.
                if (e.run != from) {
                    min = Math.min(indegree, computeEarliest(e, delta + e.margin));
                    indegree = min;
                }
            }
        }
        // Example: at an end node with delta 10, dimension 4 and start margin 2, origin is 6 and
        // the result is at most 6 - 2 = 4.
        if (edge == from.end) {
            long duration = from.getDimension();
            DependencyNode in = from.start;
            long origin = delta - duration;
            min = Math.min(indegree, computeEarliest(in, origin));
            indegree = min;
            indegree = Math.min(indegree, origin - in.margin);
        }
        return indegree;
    }

    public static long computeLatest(DependencyNode edge, long delta) {
        long max;
        long source = delta;
        Run from = edge.run;
        long indegree = source;
        if (from instanceof HelperRun) {
            return indegree;
        }
        ArrayList<Dependency> outs = edge.dependencies;
        int i = 0;
        for (int outdegree = outs.size(); i < outdegree; i++) {
            Dependency out = outs.get(i);
            if (out instanceof DependencyNode) {
                DependencyNode e = (DependencyNode) out;
                if (e.run != from) {
                    max = Math.max(indegree, computeLatest(e, delta + e.margin));
                    indegree = max;
                }
            }
        }
        // Mirror of the end-node step in computeEarliest: origin lies one dimension after delta,
        // and the result is at least origin minus the end node's margin.
        if (edge == from.start) {
            long duration = from.getDimension();
            DependencyNode out = from.end;
            long origin = delta + duration;
            max = Math.max(indegree, computeLatest(out, origin));
            indegree = max;
            indegree = Math.max(indegree, origin - out.margin);
        }
        return indegree;
    }
}
